/*
 * Robolectric tests that run real presenters against the test server and check how replies are
 * routed. A success reply delivers typed data to parseData, another code delivers the server's
 * message to showError, and a 401 clears the session and opens LoginActivity without calling back.
 * Each test waits on the main looper through waitUntil, since replies arrive there.
 */
package com.talmevio.location;

import com.talmevio.location.activity.LoginActivity;
import com.talmevio.location.bean.LoginData;
import com.talmevio.location.bean.SensorType;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.GetSensorTypePersenter;
import com.talmevio.location.presenter.LoginPresenter;
import com.talmevio.location.presenter.SendSmsPresenter;
import com.talmevio.location.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reply envelope that every request rests on, through the presenters' base classes. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest extends AppTest {
    /**
     * One callback object fits both presenter base classes. done() turns true once either callback
     * has fired, and waitUntil polls it.
     */
    static class Result<T> implements BasePresenter.ProcessCallback<T>, BasePersenter2WD.ProcessCallback<T> {
        T data;
        String error;

        @Override
        public void parseData(T object) {
            data = object;
        }

        @Override
        public void showError(String msg) {
            error = msg;
        }

        boolean done() {
            return data != null || error != null;
        }
    }

    @Test
    public void successRoutesDataByItsJsonType() {
        Result<LoginData> login = new Result<>();
        new LoginPresenter(null, login).login("13800000001", "abc123");
        waitUntil("login", login::done);
        assertEquals("Bearer", login.data.getTokenHead());
        assertEquals(2, login.data.getComList().size());

        Result<String> sms = new Result<>();
        new SendSmsPresenter(null, sms).sendSms("13811112222", 1);
        waitUntil("sms", sms::done);
        assertEquals("验证码已发送", sms.data);

        // The login reply's token is saved with its "Bearer" tokenHead in front, so the
        // sensor-type request is authorised.
        SPUtils.setToken("Bearer " + login.data.getToken());
        Result<HashMap<String, SensorType>> types = new Result<>();
        new GetSensorTypePersenter(null, types).getSensorType();
        waitUntil("sensor types", types::done);
        assertEquals("℃", types.data.get("wendu").getCompany());
    }

    @Test
    public void anotherCodeReportsTheMessage() {
        Result<LoginData> login = new Result<>();
        new LoginPresenter(null, login).login("13800000001", "wrong");
        waitUntil("login", login::done);
        assertEquals("用户名或密码错误", login.error);
    }

    @Test
    public void code401LogsOut() {
        // firstOpen is set false first, so the later assertTrue proves the logout reset it.
        SPUtils.setFirstOpen(false);
        SPUtils.setToken("Bearer stale");
        Result<HashMap<String, SensorType>> types = new Result<>();
        new GetSensorTypePersenter(null, types).getSensorType();
        // The logout shows up as an activity started on the application, so the wait polls that
        // rather than the callback.
        waitUntil("logout", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtils.getToken());
        assertTrue(SPUtils.getFirstOpen());
        // Neither parseData nor showError may run for a 401.
        assertTrue("no callback on 401", !types.done());
    }
}
