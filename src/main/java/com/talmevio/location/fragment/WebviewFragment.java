/*
 * Hosts a WebView that loads a URL passed as a fragment argument and links the page to native
 * features. Page script reaches the app through a WebAppIntefaces4Fragment bound as the JavaScript
 * object android, and file inputs on the page are sent by MyChromeWebClient to the image picker or
 * the system camera. The pending upload callback is held in a field until onActivityResult answers
 * it with a compressed image through h5Callback or with null through cancelFilePathCallback. Scan
 * results arriving under WebAppIntefaces4Fragment.code_scan are handed to the page by calling its
 * scanShelfCallback function with scanFlag and the result.
 */
package com.talmevio.location.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.Utils;
import com.lqr.imagepicker.bean.ImageItem;
import com.talmevio.location.R;
import com.talmevio.location.interfaces.WebAppIntefaces4Fragment;
import com.talmevio.location.utils.LogUtils;
import com.talmevio.location.utils.MyImageUtils;
import com.talmevio.location.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class WebviewFragment extends BaseFragment {

    private static final String TAG = WebviewFragment.class.getSimpleName();

    private WebView webView;
    private String url;
    private String imagePath;
    /**
     * Request codes that onActivityResult uses to tell picker, camera and scan results apart.
     */
    private static final int pick_photo = 100;
    private static final int take_photo = 101;

    /**
     * mUploadMessage is set by the openFileChooser overloads and mUploadCallbackAboveL by
     * onShowFileChooser; each is set to null once it has been answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Public so other code can set it; it goes back to the page, escaped, as the first argument of
     * scanShelfCallback.
     */
    public String scanFlag;

    public WebviewFragment() {
    }

    /**
     * The URL is also put in the arguments bundle because onCreate reads it from there, which
     * still works when the system recreates the fragment through the no-argument constructor.
     */
    public WebviewFragment(String url) {
        this.url = url;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was built with the no-argument constructor and
        // never given arguments.
        url = requireArguments().getString("url");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = view.findViewById(R.id.web_view);
        loadData(url);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the page and reinstalls the bridge and clients each time the fragment is hidden
        // or shown.
        loadData(url);
    }

    private void loadData(String url) {
        // Added before loadUrl because a JavaScript interface only becomes visible to pages loaded
        // after it is registered.
        webView.addJavascriptInterface(new WebAppIntefaces4Fragment(this), "android");
        webView.loadUrl(url);
        settingWebView();
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new MyChromeWebClient());
    }

    private void settingWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, for any request code, answers the pending upload with null so
        // the page's file input is released.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case take_photo:
                    take_photo_result(data);
                    break;
                case pick_photo:
                    pick_image_result(data);
                    break;
                case WebAppIntefaces4Fragment.code_scan:
                    scanShelfCallback(data);
                    break;
            }
        } else {
            cancelFilePathCallback();
        }
    }

    /**
     * Video capture is not supported: a toast is shown and the pending upload is cancelled.
     */
    private void recordVideo() {
        ToastUtils.showShort("暂不支持录像!");
        cancelFilePathCallback();
    }

    private void pickPhoto() {
        ImagePicker.picker().pick(this, pick_photo);
    }

    private void takePhoto() {
        // The path is kept in imagePath because the camera writes the photo to that file rather
        // than returning it in the result intent.
        imagePath = Utils.genTakePhotoOutputPath();
        takePhoto(this, imagePath, take_photo);
    }

    //跳转到系统拍照界面，结果回到本fragment
    public static void takePhoto(Fragment fragment, String output, int request_code) {
        // EXTRA_OUTPUT is added only when some app can handle ACTION_IMAGE_CAPTURE, as a
        // FileProvider URI under the authority package name plus .provider; the result returns to
        // this fragment's onActivityResult with request_code.
        Activity activity = fragment.requireActivity();
        // 跳转到拍照界面
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (camera.resolveActivity(activity.getPackageManager()) != null) {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(output));
            camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        fragment.startActivityForResult(camera, request_code);
    }

    private void take_photo_result(Intent data) {
        //通知系统图库更新
        Utils.notifyToScanMedia(getActivity(), imagePath);
        // The path zipImage returns is what the page receives; h5Callback turns a null path into
        // Uri.EMPTY.
        String filePath = MyImageUtils.zipImage(imagePath);
        h5Callback(filePath);
    }

    private void pick_image_result(Intent data) {
        if (data == null) return;
        // The picker returns its selection under extra_result_items; only the first image is used.
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        ImageItem first = images.get(0);
        // GIFs are refused and the upload cancelled instead of being compressed.
        if (MyImageUtils.isGifFile(first.path)) {
            Toast.makeText(getActivity(), "不能选择GIF动图...", Toast.LENGTH_LONG).show();
            cancelFilePathCallback();
            return;
        }
        String filePath = MyImageUtils.zipImage(first.path);
        h5Callback(filePath);
    }

    private void h5Callback(String filePath) {
        // The array callback from onShowFileChooser is checked first, so when both are pending
        // only it is answered.
        if (mUploadCallbackAboveL != null) {
            Uri result = filePath == null ? Uri.EMPTY : file2Uri(getActivity(), filePath);
            mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
            mUploadCallbackAboveL = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(Uri.EMPTY);
            mUploadMessage = null;
        }
    }

    private Uri file2Uri(Context context, String path) {
        Uri imageUri;
        File file = new File(path);
        // From Android N a content URI from FileProvider is used, with an authority built from a
        // fixed package name; older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = "com.talmevio.location" + ".provider";
            imageUri = FileProvider.getUriForFile(context, authority, file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    public class MyChromeWebClient extends WebChromeClient {
        //video flag
        private boolean mVideoFlag;

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            LogUtils.i("WebChromeClient chromium", message + "(" + sourceID + ":" + lineNumber + ")");
            super.onConsoleMessage(message, lineNumber, sourceID);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            LogUtils.i("WebChromeClient chromium", "[" + cm.messageLevel() + "] " + cm.message() + "(" + cm.sourceId() + ":" + cm.lineNumber() + ")");
            return super.onConsoleMessage(cm);
        }

        /**
         * The one-argument form always opens the image picker.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            LogUtils.d(TAG, "openFileChooser1");
            mUploadMessage = uploadMsg;
            pickPhoto();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            LogUtils.d(TAG, "openFileChooser2");
            mUploadMessage = uploadMsg;

            // Any accept type mentioning video is refused through recordVideo, and the flag is
            // reset so the next request starts clear.
            mVideoFlag = acceptType.contains("video");

            if (mVideoFlag) {
                recordVideo();
                mVideoFlag = false;
            } else {
                pickPhoto();
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            LogUtils.d(TAG, "openFileChooser3");
            mUploadMessage = uploadMsg;

            // A non-empty capture value opens the camera for images; without it the picker opens
            // whatever the accept type.
            if (!TextUtils.isEmpty(capture)) {
                mVideoFlag = acceptType.contains("video");
                if (mVideoFlag) {
                    recordVideo();
                    mVideoFlag = false;
                } else {
                    takePhoto();
                }
            } else {
                pickPhoto();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            LogUtils.d(TAG, "onShowFileChooser");

            mUploadCallbackAboveL = filePathCallback;

            // With capture enabled, an accept type containing video leads to refusal and otherwise
            // the camera opens; without capture the image picker opens.
            if (fileChooserParams.isCaptureEnabled()) {
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                LogUtils.d(TAG, "acceptTypes=" + acceptTypes);
                for (int i = 0; i < acceptTypes.length; i++) {
                    if (acceptTypes[i].contains("video")) {
                        mVideoFlag = true;
                        break;
                    }
                }

                if (mVideoFlag) {
                    recordVideo();
                    mVideoFlag = false;
                } else {
                    takePhoto();
                }
            } else {
                pickPhoto();
            }

            // Returning true tells WebView the app will answer filePathCallback itself, which
            // happens later in h5Callback or cancelFilePathCallback.
            return true;
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            String title = webView.getTitle();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    public void scanShelfCallback(Intent data) {
        if (data == null) return;
        String scanRusult = data.getStringExtra("result");
        String script;
        // Both values are escaped so quotes, backslashes or line breaks in them cannot end the
        // JavaScript string early; a result containing a double quote reaches the page as an
        // escaped quote inside the literal.
        script = "javascript:scanShelfCallback(\"" + escapeJs(scanFlag) + "\",\"" + escapeJs(scanRusult) + "\")";
        webView.loadUrl(script);
    }

    // Escapes a value for use inside a double-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // String.valueOf turns null into the text null, so a missing flag or result reaches the
        // page as that word; backslashes are replaced first so those added for quotes and line
        // breaks are not doubled again.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    private void cancelFilePathCallback() {
        // Only one callback is answered per call, the single-Uri one first; null tells WebView the
        // choice was cancelled.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        } else if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }
}
