/*
 * Fills the fragment's camera banner with the devices of one park. When no list is cached, it
 * first gets an EZOpenSDK app key and access token, then the company's device groups. Group lists
 * are kept in a static map keyed by company id, so a later helper for the same company binds the
 * banner without another request. The banner adapter caches each device's cover URL and click
 * listener by serial number. Tapping play asks the SDK for device info and opens the full-screen
 * player. The more button opens the camera list for the page last selected.
 */
package com.talmevio.location.homehelper;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talmevio.location.MyApp;
import com.talmevio.location.bean.DeviceGroup;
import com.talmevio.location.camera.EZAppInit;
import com.talmevio.location.camera.EZCameraListActivity;
import com.talmevio.location.camera.EZRealPlayFullScreenActivity;
import com.talmevio.location.camera.EZUtils;
import com.talmevio.location.camera.EzAccessTokenManger;
import com.talmevio.location.databinding.FragmentHome2Binding;
import com.talmevio.location.fragment.HomeFragment2;
import com.talmevio.location.interfaces.AccessTokenCallback;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.presenter.GetDeviceListByComIdPersenter;
import com.talmevio.location.utils.ToastUtils;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraHelper {
    private int parkId;
    private int comId;
    private FragmentHome2Binding binding;
    private HomeFragment2 homeFragment2;
    /**
     * Shared by every instance and not cleared here. It holds the list last returned for each
     * comId, including null when none came back.
     */
    private static final Map<Integer, List<DeviceGroup>> deviceGroupListMap = new HashMap<>();
    /**
     * Index of the banner page last reported as selected. It starts at 0 and is read by the
     * moreCamera click.
     */
    private int positionIPC = 0;

    public CameraHelper(HomeFragment2 homeFragment2, FragmentHome2Binding binding, int comId, int parkId) {
        this.homeFragment2 = homeFragment2;
        this.binding = binding;
        this.parkId = parkId;
        this.comId = comId;

        // Only a non-empty cached list is reused. A null or empty entry triggers a fresh fetch, so
        // a company with no groups is queried again on each construction.
        List<DeviceGroup> deviceGroupList = deviceGroupListMap.get(comId);
        if (deviceGroupList == null || deviceGroupList.isEmpty()) {
            getData(comId);
        } else {
            initBannerIPC(deviceGroupList, parkId);
        }
    }

    private void getData(int comId) {
        EzAccessTokenManger.getTaken(homeFragment2, comId, new AccessTokenCallback() {
            @Override
            public void complete(String appKey, String accessToken) {
                // Without both an app key and an access token, the camera section is hidden and
                // nothing is fetched.
                if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(accessToken)) {
                    binding.containerIpc.setVisibility(View.GONE);
                    return;
                }
                // The SDK is initialised with the app key and given the token before the device
                // list is requested, so later SDK calls run under this account.
                EZAppInit.init(MyApp.instance, appKey);
                EZOpenSDK.getInstance().setAccessToken(accessToken);

                getDeviceListByGroup(accessToken);
            }
        });
    }

    /**
     * 根据accessToke获取设备
     *
     * @param accessToken 当前账号登录的萤石云token
     */
    private void getDeviceListByGroup(String accessToken) {
        // Guards again against an empty token. Here the user is told by a toast instead of the
        // section being hidden.
        if (TextUtils.isEmpty(accessToken)) {
            ToastUtils.showShort("萤石云token为空!");
            return;
        }
        // 查询分组中摄像头的列表
        GetDeviceListByComIdPersenter getDeviceListByComIdPersenter =
                new GetDeviceListByComIdPersenter(homeFragment2, new BasePersenter2WD.ProcessCallback<List<DeviceGroup>>() {
                    @Override
                    public void showError(String msg) {
                        ToastUtils.showShort("摄像头: " + msg);
                    }

                    @Override
                    public void parseData(List<DeviceGroup> deviceGroupList) {
                        // The result is cached before the null check, so a null list is stored
                        // too. The constructor treats that entry as missing and fetches again.
                        deviceGroupListMap.put(comId, deviceGroupList);

                        if (deviceGroupList == null) {
                            ToastUtils.showShort("摄像头数据为空");
                            return;
                        }
                        initBannerIPC(deviceGroupList, parkId);
                    }
                });
        getDeviceListByComIdPersenter.getDeviceListByComId(comId);
    }

    /**
     * Hides the camera container when the list is empty or when the groups of parkId hold no
     * devices. Otherwise it shows the container and binds the banner.
     */
    public void initBannerIPC(List<DeviceGroup> deviceGroupList, int parkId) {
        if (deviceGroupList == null || deviceGroupList.size() <= 0) {
            binding.containerIpc.setVisibility(View.GONE);
            return;
        }

        // A park may have several groups (some empty): the banner shows the devices of all of them.
        List<DeviceGroup.ChildrenBeanX> deviceList = new ArrayList<>();
        // Devices are appended in the order their groups appear in the list.
        for (DeviceGroup deviceGroup : deviceGroupList) {
            if (deviceGroup.getParkId() == parkId) {
                deviceList.addAll(deviceGroup.getChildren());
            }
        }

        if (deviceList.size() <= 0) {
            binding.containerIpc.setVisibility(View.GONE);
            return;
        }
        binding.containerIpc.setVisibility(View.VISIBLE);

        binding.bannerIpc.setAdapter(new MyBannerImageAdapter<DeviceGroup.ChildrenBeanX>(deviceList) {
            // Per-adapter caches keyed by serial number: the resolved cover URL, and the click
            // listener made on the first bind of that device.
            HashMap<String, String> urlMap = new HashMap<>();
            HashMap<String, View.OnClickListener> listenerMap = new HashMap<>();

            @Override
            public void onBindView(MyBannerImageAdapter.MyBannerImageHolder holder, DeviceGroup.ChildrenBeanX data, int position, int size) {
                if (deviceList == null || data == null) return;

                String url = urlMap.get(data.getSerialNumber());
                View.OnClickListener listener1 = listenerMap.get(data.getSerialNumber());

                // A cached URL is loaded directly. Otherwise the cover is fetched, and
                // getCameraCover fills urlMap when its callback runs, so later binds of the same
                // device skip the fetch.
                if (TextUtils.isEmpty(url)) {
                    getCameraCover(holder, data, urlMap);
                } else {
                    EZUtils.loadImage3(holder.img.getContext(), holder.img, url);
                }

                // The cached listener keeps the position from the bind that created it and takes
                // the holder from the tapped view.
                if (listener1 == null) {
                    listener1 = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoPlay(deviceList, position, (MyBannerImageAdapter.MyBannerImageHolder) v.getTag());
                        }
                    };
                    listenerMap.put(data.getSerialNumber(), listener1);
                }
                // The holder is stored as the button's tag, so a cached listener drives whichever
                // holder owns the button now.
                holder.playIb.setTag(holder);
                holder.playIb.setOnClickListener(listener1);
            }

        })
                .addBannerLifecycleObserver(homeFragment2)//添加生命周期观察者
                .setIndicator(new CircleIndicator(homeFragment2.getContext()));
        binding.bannerIpc.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (deviceList == null) return;
                // Remembers the shown page so moreCamera opens the matching device.
                positionIPC = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.moreCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceList == null) return;
                // For example, after swiping to the third page positionIPC is 2, so
                // deviceList.get(2) is sent to the list activity.
                DeviceGroup.ChildrenBeanX childrenBeanX = deviceList.get(positionIPC);
                // 跳转到摄像头列表页面
                Intent intent = new Intent(homeFragment2.getActivity(), EZCameraListActivity.class);
                // 摄像头合集列表
                intent.putExtra("device", childrenBeanX);
                homeFragment2.getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 获取摄像头封面图片
     *
     * @param bannerImageHolder banner控件中的图片ui
     * @param data              banner item的数据
     * @param urlMap            url缓存
     */
    private void getCameraCover(MyBannerImageAdapter.MyBannerImageHolder bannerImageHolder, DeviceGroup.ChildrenBeanX data, HashMap<String, String> urlMap) {
        String serial = data.getSerialNumber();
        List<DeviceGroup.ChildrenBeanX.ChildrenBean> cameraList = data.getChildren();
        // With no channels there is nothing to capture, and urlMap stays empty for this serial, so
        // the next bind tries again.
        if (cameraList == null || cameraList.size() <= 0) return;
        // Only the first channel is used: its number selects the capture and its channelPicture is
        // the fallback image.
        DeviceGroup.ChildrenBeanX.ChildrenBean childrenBean = cameraList.get(0);
        int cameraNo = childrenBean.getChannelNumber();
        String channelPicture = childrenBean.getChannelPicture();
        // new Handler() is tied to the looper of the thread running onBindView and is handed to
        // EZUtils together with the callback.
        EZUtils.getCaptureCamera(serial, cameraNo, new Handler(), new EZUtils.CaptureCallback() {
            @Override
            public void onComplete(String deviceSerial, int channelNo, String url) {

                FragmentActivity activity = homeFragment2.getActivity();
                // Drops the result once the fragment has no live activity, so no image is loaded
                // into a finishing screen.
                if (activity == null || activity.isFinishing()) return;

                // An empty capture URL falls back to channelPicture. Either way, the URL that is
                // loaded is the one cached, keyed by the serial the callback reports.
                if (TextUtils.isEmpty(url)) {
                    EZUtils.loadImage3(bannerImageHolder.img.getContext(), bannerImageHolder.img, channelPicture);
                    urlMap.put(deviceSerial, channelPicture);
                } else {
                    EZUtils.loadImage(bannerImageHolder.img.getContext(), bannerImageHolder.img, url, channelPicture);
                    urlMap.put(deviceSerial, url);
                }
            }
        });
    }

    /**
     * 去播放实况
     *
     * @param deviceList 所有需要调用播放的实况ui
     * @param position   当前点击的banner item的position
     * @param holder     实况ui控件
     */
    private void gotoPlay(List<DeviceGroup.ChildrenBeanX> deviceList, int position, MyBannerImageAdapter.MyBannerImageHolder holder) {
        // position is the one captured when the listener was created. The camera looked for later
        // is the first channel of that device.
        DeviceGroup.ChildrenBeanX data = deviceList.get(position);
        List<DeviceGroup.ChildrenBeanX.ChildrenBean> cameraList = data.getChildren();
        if (cameraList == null || cameraList.size() <= 0) {
            ToastUtils.showShort("无摄像头");
            return;
        }
        DeviceGroup.ChildrenBeanX.ChildrenBean childrenBean = cameraList.get(0);
        // startAutoLoad here is paired with stopAutoLoad in both outcomes of the info request.
        holder.playIb.startAutoLoad();
        String serialNumber = data.getSerialNumber();
        EZUtils.getDeviceInfo(serialNumber, new Handler(), new EZUtils.Callback() {
            @Override
            public void onSuccess(EZDeviceInfo ezDeviceInfo) {
                holder.playIb.stopAutoLoad();
                FragmentActivity activity = homeFragment2.getActivity();
                // After stopAutoLoad, nothing is started if the fragment has left its activity.
                if (activity == null || activity.isFinishing() || homeFragment2.isDetached()) return;

                List<EZCameraInfo> ezCameraInfoList = ezDeviceInfo.getCameraInfoList();
                if (ezCameraInfoList == null) return;
                // Looks for the SDK camera whose number equals the first channel's number; for
                // example, channel 1 matches getCameraNo() == 1. If none matches, the tap does
                // nothing further.
                for (int i = 0; i < ezCameraInfoList.size(); i++) {
                    EZCameraInfo ezCameraInfo = ezCameraInfoList.get(i);
                    if (childrenBean.getChannelNumber() == ezCameraInfo.getCameraNo()) {
                        Intent intent = new Intent(homeFragment2.getActivity(), EZRealPlayFullScreenActivity.class);
                        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", ezCameraInfo);
                        intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", ezDeviceInfo);
                        homeFragment2.getActivity().startActivity(intent);
                        return;
                    }
                }
            }

            @Override
            public void onFail(String error) {
                holder.playIb.stopAutoLoad();
                ToastUtils.showShort(error);
            }
        });
    }
}
