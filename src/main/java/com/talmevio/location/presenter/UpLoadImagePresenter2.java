/*
 * Uploads one local file as a multipart part named "file" and turns the object the server returns
 * into an UploadResult2 for processCallback. It extends BasePresenter3 but uses BasePresenter's
 * nested ProcessCallback and BaseCallback types. Only object results are handled; array and
 * primitive results produce no callback.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.talmevio.location.bean.UploadResult2;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpLoadImagePresenter2 extends BasePresenter3 {

    public UpLoadImagePresenter2(LifecycleOwner lifecycleOwner, BasePresenter.ProcessCallback callback) {
        super(lifecycleOwner, callback);
    }


    @Override
    protected void showError(String s) {
        processCallback.showError(s);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {
        // Only a Java null reaches the error branch, because a JsonObject never reports itself as
        // JSON null. The error goes through showError to processCallback.
        if (jsonObject != null && !jsonObject.isJsonNull()) {
            // A new Gson instance is created for each response.
            Gson gson = new Gson();
            UploadResult2 uploadResult = gson.fromJson(jsonObject, UploadResult2.class);
            processCallback.parseData(uploadResult);
        } else {
            showError("data is null!");
        }
    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    @Override
    protected void parseData(JsonPrimitive jsonPrimitive) {
    }


    public void uploadImage(String fileUrl, String mimeType){
        File file = new File(fileUrl);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        // The form is built only to get its part list, which is what the upload call takes.
        List<MultipartBody.Part> parts = builder.build().parts();
        getServerApi().uploadImage(parts).enqueue(new BasePresenter.BaseCallback());

    }
}
