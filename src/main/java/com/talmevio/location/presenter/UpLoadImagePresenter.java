/*
 * Uploads one local file as a multipart form and hands the server's string reply, treated as the
 * stored path, to processCallback. The file becomes a single part named "file" that carries the
 * file's own name and the caller's MIME type. Only primitive results reach the callback; object
 * and array results are ignored.
 */
package com.talmevio.location.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpLoadImagePresenter extends BasePresenter {

    public UpLoadImagePresenter(LifecycleOwner lifecycleOwner, ProcessCallback callback) {
        super(lifecycleOwner, callback);
    }


    @Override
    protected void showError(String s) {
        processCallback.showError(s);
    }

    @Override
    protected void parseData(JsonObject jsonObject) {

    }

    @Override
    protected void parseData(JsonArray jsonArray) {

    }

    @Override
    protected void parseData(JsonPrimitive jsonPrimitive) {
        // A null primitive is skipped with no callback. A numeric reply such as 5 would be passed
        // on as the string "5".
        if (jsonPrimitive != null && !jsonPrimitive.isJsonNull()) {
            String path = jsonPrimitive.getAsString();
            processCallback.parseData(path);
        }
    }


    public void uploadImage(String fileUrl, String mimeType){
        File file = new File(fileUrl);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        // The form is built only to get its part list, which is what the upload call takes.
        List<MultipartBody.Part> parts = builder.build().parts();
        getServerApi().uploadImage(parts).enqueue(new BaseCallback());

    }
}
