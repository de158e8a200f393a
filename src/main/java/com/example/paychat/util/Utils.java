/*
 * Static helpers shared across the app's screens. They keep user state (id, gender, balance,
 * profile JSON, invite code, location, push token) in SpUtil key-value storage, build dialogs,
 * popups and the share sheet, start activities, turn URIs into file paths, and run asynchronous
 * network and upload work. The Retrofit helpers create a Service from BaseApplication.retrofit,
 * enqueue the call and report to a CallbackListener; a non-200 response or a non-zero body code
 * shows a toast instead. uploadMedia resolves a local URI with getFilePathFromUri, uploads the
 * file to OSS under a key built from the user id and the current time, and returns the public URL.
 * The static state is a lazily built Gson, the last dialog builder and a cached MyLocation.
 */
package com.example.paychat.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.paychat.R;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.FetchPrice;
import com.example.paychat.bean.GetLastVersionBean;
import com.example.paychat.bean.MyLocation;
import com.example.paychat.bean.UploadMedia;
import com.example.paychat.bean.User;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.login.LoginActivity;
import com.example.paychat.login.LoginActivityForCode;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.WebActivity;
import com.example.paychat.my.MyActivity;
import com.example.paychat.my.QrCodeActivity;
import com.example.paychat.my.RechargeActivity;
import com.example.paychat.payment.bean.PaymentMethod;
import com.example.paychat.trtc.TRTCVideoCallActivity;
import com.example.paychat.view.RainView;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utils {
    /**
     * Created on first use by getGson and then reused by saveUserData and getUserData to turn the
     * User profile into JSON and back.
     */
    private static Gson gson;

    /**
     * Builds the Gson on the first call and returns the same instance on every later call.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();

        }

        return gson;
    }

    //更新APP
    public static void updateApp(Context context, GetLastVersionBean getLastVersionBean) {
        // The download configuration turns on logging, opening the install page when the download
        // ends, notification progress, the background-download toast and forced upgrade. Every
        // listener below has an empty body, so button clicks and download start, progress,
        // completion, cancel and error are handled only by the update library's own UI.
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置对话框强制更新时进度条和文字的颜色
                .setDialogProgressBarColor(Color.parseColor("#E743DA"))
                //设置按钮的文字颜色
                .setDialogButtonTextColor(Color.WHITE)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                //设置是否提示后台下载toast
                .setShowBgdToast(true)
                //设置强制更新
                .setForcedUpgrade(true)
                //设置对话框按钮的点击监听
                .setButtonClickListener(new OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int id) {
                    }
                })
                //设置下载过程的监听
                .setOnDownloadListener(new OnDownloadListener() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void downloading(int max, int progress) {}

                    @Override
                    public void done(File apk) {}

                    @Override
                    public void cancel() {}

                    @Override
                    public void error(Exception e) {}
                });

        // getLastVersionBean.getData() is read for every field, so a response without data throws
        // a NullPointerException here. The APK name joins the package prefix and the version name:
        // version name 2.1.0 gives com.example.paychat2.1.0.apk. Math.toIntExact throws
        // ArithmeticException when the server's version code is outside the int range.
        DownloadManager manager = DownloadManager.getInstance(context);
        manager.setApkName("com.example.paychat" + getLastVersionBean.getData().getVersionName() + ".apk")
                .setApkVersionName(getLastVersionBean.getData().getVersionName())
                .setApkDescription(getLastVersionBean.getData().getContent())
                .setApkVersionCode(Math.toIntExact(getLastVersionBean.getData().getVersionCode()))
                .setApkSize(getLastVersionBean.getData().getSize() + "")
                //设置启动最新版本提示
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkUrl(getLastVersionBean.getData().getAppUrl())
                .setSmallIcon(R.mipmap.logo72)
                .download();
    }


    /**
     * Reads this app's own version code. From API 28 it uses the long version code, and below that
     * the int versionCode field. If the package lookup throws NameNotFoundException, the error is
     * logged and 0 is returned.
     */
    public static long getAppVersionCode(Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return 0;
    }

    public static boolean checkApkExist(Context ctx, String packageName) {
        // A null or empty package name returns false without asking the package manager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // A lookup that does not throw means the package is known. GET_UNINSTALLED_PACKAGES
            // also matches packages that were removed while keeping their data, and they count as
            // present too.
            ctx.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean joinQQGroup(Context context, String key) {
        // The key is appended unencoded to the end of the already URL-encoded group page address
        // inside a custom-scheme deep link, so it must be URL-safe as given.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        // True means an activity accepted the intent. False means startActivity threw, for example
        // ActivityNotFoundException when no installed app handles the scheme.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //获取用户ID
    public static String getUserId(Context context) {
        // Returns the customerId value, or the empty string default when none is stored; logout
        // writes it back to empty.
        return SpUtil.getParam(context, "customerId", "").toString();
    }

    //获取用户性别
    public static String getUserGender(Context context) {
        // Returns the stored sex value, or the empty string default; logout also resets this key
        // to empty.
        return SpUtil.getParam(context, "sex", "").toString();
    }

    //获取用户余额
    public static String loadUserBalance(Context context) {
        // Thousands separators are removed so the text can be parsed as a number: a stored
        // 1,250.50 comes back as 1250.50. The default is 0 when nothing is stored.
        return SpUtil.getParam(context, "balance", "0").toString().replaceAll(",", "");
    }

    //更新用户余额
    public static void updateUserBalance(Context context, double amount) {
        // Stores the Java string form of the double. For example, 12 is stored as 12.0 and ten
        // million as 1.0E7, and loadUserBalance returns that text unchanged.
        SpUtil.setParam(context, "balance", amount + "");
    }

    public static void shareUrl(Context context, String shareUrl) {
        // Passes an empty room id, so at most the invite code is added to the link.
        shareUrl(context, shareUrl, "");
    }

    public static void shareUrl(Context context, String shareUrl, String roomId) {
        // getUserData decodes the stored profile JSON. It is called again below, so the profile is
        // parsed twice when an invite code exists.
        boolean inviteCodeEmpty = TextUtils.isEmpty(getUserData(context).getInviteCode());
        //用户邀请码
        if (!inviteCodeEmpty) {
            shareUrl = shareUrl + "?inviteCode=" + getUserData(context).getInviteCode();
        }
        //房间ID
        if (!TextUtils.isEmpty(roomId)) {
            // The separator depends on whether the invite code was added. With code AB12 and room
            // 77 the result is ...?inviteCode=AB12&roomId=77. Without a code it is ...?roomId=77.
            shareUrl = shareUrl + (inviteCodeEmpty ? "?" : "&") + "roomId=" + roomId;
        }
        OnekeyShare oks = new OnekeyShare();
        // The title and body are format strings filled with the app_push_name string.
        oks.setTitle(String.format(context.getResources().getString(R.string.share_title), context.getResources().getString(R.string.app_push_name)));
        oks.setTitleUrl(shareUrl);
        oks.setText(String.format(context.getResources().getString(R.string.share_content), context.getResources().getString(R.string.app_push_name)));
        oks.setImageUrl("https://oss.example/default/logo.png");
        oks.setUrl(shareUrl);
        // The clipboard text is the formatted copy_share prefix followed by the final link. It is
        // built after both query parameters are appended, so the copied link matches the shared
        // one.
        String text = String.format(context.getResources().getString(R.string.copy_share), context.getResources().getString(R.string.app_push_name)) + shareUrl;
        // The first custom entry copies that text to the clipboard and shows a confirmation toast.
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_copy_url), context.getResources().getString(R.string.copy_url), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(text);
                Toast.makeText(context, context.getResources().getString(R.string.copy_url_hint), Toast.LENGTH_SHORT).show();
            }
        });
        // shareUrl was reassigned above, so it cannot be captured by the anonymous listener. This
        // final copy is what the QR code screen receives under the shareUrl extra.
        String finalShareUrl = shareUrl;
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_qr_code), context.getResources().getString(R.string.qr_code), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QrCodeActivity.class);
                intent.putExtra("shareUrl", finalShareUrl);
                context.startActivity(intent);
            }
        });
        //启动分享
        oks.show(context);
    }
    //显示礼物雨
    public static void showGiftRain(Context context, RainView imageRain, String giftName) {
        // A null RainView makes this a no-op.
        if (imageRain == null) {
            return;
        }
        // The gift name is used as a mipmap resource name through ResourceHelper, and the id found
        // is handed to the rain view before it starts.
        int imageId = ResourceHelper.getInstance(context).getMipmapByName(giftName);
        imageRain.setImgResId(imageId);
        imageRain.start(true);
    }

    public static void showFriendlyReminderDialog(Context context, String title, String message, String confirm, DialogInterface.OnClickListener confirmListener, String cancel, DialogInterface.OnClickListener cancelListener) {
        // Uses the cancelable variant, so the back key can dismiss the dialog without either
        // button being pressed.
        showFriendlyReminderDialog(context, title, message, confirm, confirmListener, cancel, cancelListener, true);
    }

    /**
     * Holds the builder of the most recent dialog. Each call replaces it with a new builder before
     * showing.
     */
    private static AlertDialog.Builder friendlyReminderDialog;

    public static void showFriendlyReminderDialog(Context context, String title, String message, String confirm, DialogInterface.OnClickListener confirmListener, String cancel, DialogInterface.OnClickListener cancelListener, boolean isCancelable) {
        // The context must be able to show a window, such as an Activity. Showing an AlertDialog
        // from an application context throws a BadTokenException.
        friendlyReminderDialog = new AlertDialog.Builder(context);
        // A null or empty title, confirm text or cancel text falls back to the warm_prompt_,
        // confirm or cancel string. The message is used as given.
        friendlyReminderDialog.setTitle(TextUtils.isEmpty(title) ? context.getResources().getString(R.string.warm_prompt_) : title);
        friendlyReminderDialog.setMessage(message);
        friendlyReminderDialog.setCancelable(isCancelable);
        // Either listener may be null. A button without a listener simply dismisses the dialog.
        friendlyReminderDialog.setPositiveButton(TextUtils.isEmpty(confirm) ? context.getResources().getString(R.string.confirm) : confirm, confirmListener);
        friendlyReminderDialog.setNegativeButton(TextUtils.isEmpty(cancel) ? context.getResources().getString(R.string.cancel) : cancel, cancelListener);
        friendlyReminderDialog.show();
    }


    public static void showChargeHint(Context context, String message) {
        // With no cancel listener, the cancel button only closes the dialog.
        showChargeHint(context, message, null);
    }

    public static void showChargeHint(Context context, String message, DialogInterface.OnClickListener listener) {
        // The message argument becomes the dialog title and the is_charge string becomes the body.
        // Empty button texts select the default confirm and cancel labels.
        Utils.showFriendlyReminderDialog(context, message
                , context.getResources().getString(R.string.is_charge)
                , "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm opens the recharge screen and passes the current balance as a
                        // comma-free string under the balance extra.
                        Intent intent = new Intent(context, RechargeActivity.class);
                        intent.putExtra("balance", Utils.loadUserBalance(context));
                        context.startActivity(intent);
                    }
                }, "", listener);
    }

    //显示是否邀请视频
    public static void showInviteVideoChat(Context context, int callPrice, DialogInterface.OnClickListener listener) {
        // The body joins the price label, the integer price, the formatted per-minute currency
        // text and the confirm question. For example, a price of 30 yields the label, then 30,
        // then the currency-per-minute text. Confirm runs the listener, and cancel only dismisses.
        Utils.showFriendlyReminderDialog(context, context.getResources().getString(R.string.warm_prompt_)
                , context.getResources().getString(R.string.tuber_video_price_is) + callPrice
                        + String.format(context.getResources().getString(R.string.app_currency_minute), context.getResources().getString(R.string.app_currency))
                        + context.getResources().getString(R.string.confirm_video)
                , "", listener, "", null);
    }

    //保存用户数据
    public static void saveUserData(Context context, User user) {
        // Stores the whole profile as JSON under user_data, the same key getUserData reads.
        SpUtil.setParam(context, "user_data", getGson().toJson(user));
    }


    //获取用户数据
    public static User getUserData(Context context) {
        // The cast expects SpUtil to hold a String under user_data.
        String userStr = (String) SpUtil.getParam(context, "user_data", "");
        // A missing or empty value gives a new empty User instead of null, so callers can read
        // fields without a null check.
        if (TextUtils.isEmpty(userStr)) {
            return new User();
        } else {
            return getGson().fromJson(userStr, User.class);
        }
    }

    //保存推荐码
    public static void saveInviteCode(Context context, String inviteCode) {
        // Empty codes are ignored, so a previously saved code stays instead of being cleared.
        if (!TextUtils.isEmpty(inviteCode)) {
            SpUtil.setParam(context, "inviteCode", inviteCode);
        }
    }

    //获取推荐码
    public static String getInviteCode(Context context) {
        // Returns the saved code, or the empty string default when none was ever saved.
        return (String) SpUtil.getParam(context, "inviteCode", "");
    }

    /**
     * 针对高于Android9.0的手机，需要将获得的RealPath路径替换为FileUrl路径
     *
     * @param context
     * @param fileRealPath 文件的RealPath地址
     * @return
     */
    public static Uri getFileUri(Context context, Uri fileRealPath) {
        //检测版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28, the URI is turned into a file path and rebuilt as a file URI. Null is
            // returned when no path is found, for example for a content URI whose provider has no
            // _data column. Below API 28 the URI is returned unchanged.
            String nativePath = getRealFilePath(context, fileRealPath);
            if (TextUtils.isEmpty(nativePath)) {
                return null;
            }
            File file = new File(nativePath);
            return Uri.fromFile(file);
        }
        return fileRealPath;
    }

    /**
     * 获得文件的真实地址路径
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getRealFilePath(Context context, Uri uri) {
        // A null URI gives null.
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        // A URI without a scheme is treated as a plain path, the same as a file URI.
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {//文件路径
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {//content路径
            // For content URIs, the path is read from the MediaStore _data column of the first
            // row. It stays null when the query returns no cursor, no rows or no such column. Any
            // other scheme also yields null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }


    //获取当前价格
    public static void fetchPrice(Context context, int type, CallbackListener<FetchPrice> fetchPriceCallbackListener) {
        // A new Service proxy is created from the shared Retrofit instance on each call.
        Service service = BaseApplication.retrofit.create(Service.class);
        Call<FetchPrice> priceCall = service.fetchPrice(type);
        // enqueue runs the request in the background. On Android, Retrofit delivers these
        // callbacks on the main thread, which is why they can show toasts directly.
        priceCall.enqueue(new Callback<FetchPrice>() {
            @Override
            public void onResponse(Call<FetchPrice> call, Response<FetchPrice> response) {
                // Only HTTP 200 with body code 0 reaches the listener. A non-zero code toasts the
                // server message. A non-200 response or a transport failure toasts request_fail,
                // and the listener is never told.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        if (fetchPriceCallbackListener != null) {
                            fetchPriceCallbackListener.onSuccess(response.body());
                        }
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    requestFailToast(context);
                }
            }

            @Override
            public void onFailure(Call<FetchPrice> call, Throwable t) {
                Toast.makeText(context, context.getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static Uri getDrawableUri(Context context, int drawableId) {

        Resources r = context.getResources();

        Uri uri =

                Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +

                        "://" + r.getResourcePackageName(drawableId)

                        + "/" + r.getResourceTypeName(drawableId)

                        + "/" + r.getResourceEntryName(drawableId));

        return uri;
    }

    //  获取视频的截图
    public static Bitmap getVideoThumb(String path) {

        // First tries MediaMetadataRetriever, whose no-argument getFrameAtTime returns a
        // representative frame. Only an exception switches to the ThumbnailUtils micro thumbnail,
        // so a null frame from the retriever is returned as is. The fallback may also return null.
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
        }

    }

    /**
     * 保存方法
     */
    public static String saveBitmapFile(Context context, Bitmap bitmap, String fileName) {
        // A null bitmap returns the empty string, the same value used for write failures, so
        // callers test for empty rather than null.
        if (bitmap == null) {
            return "";
        }
        // The file is fileName.jpg in the app-specific external files directory.
        File file = new File(context.getExternalFilesDir(null) + "/" + fileName + ".jpg");
        // Any existing file with that name is deleted first, so the new image replaces it.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Writes a JPEG at quality 100. JPEG keeps no alpha channel, so transparent pixels do
            // not survive.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }

    //前往用户主页
    public static void goToUserPage(Context context, String customerId, String nickName) {
        // Opens the profile screen and passes the id and nickname under the extra keys
        // wopcustomerId and wnikename, spelled exactly as here.
        Intent intent = new Intent(context, MyActivity.class);
        intent.putExtra("wopcustomerId", customerId);
        intent.putExtra("wnikename", nickName);
        context.startActivity(intent);
    }

    public static CustomPopWindow openPopWindow(Context context, View parent, View contentView, boolean isDarkBackground) {
        // Bottom popup whose height wraps its content.
        return openPopWindow(context, parent, contentView, isDarkBackground, true);
    }

    public static CustomPopWindow openPopWindow(Context context, View parent, View contentView, boolean isDarkBackground, boolean isWrapContent) {
        // The popup is full width, and its height wraps the content or fills the parent. Outside
        // touches are enabled only for the wrapped variant. The background dims to alpha 0.6 when
        // requested. The window is shown at the bottom of the parent's window and returned so the
        // caller can dismiss it.
        return new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, isWrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .setOutsideTouchable(isWrapContent)
                .enableBackgroundDark(isDarkBackground) //弹出popWindow时，背景是否变暗
                .setAnimationStyle(R.style.Popupwindow)
                .setBgDarkAlpha(0.6f)
                .create()
                .showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public static CustomPopWindow openPopWindowCenter(Context context, View parent, View contentView, boolean isDarkBackground, boolean isWrapContent) {
        // Same builder settings as openPopWindow, but the window is centered on the parent's
        // window instead of sitting at the bottom.
        return new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, isWrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .setOutsideTouchable(isWrapContent)
                .enableBackgroundDark(isDarkBackground) //弹出popWindow时，背景是否变暗
                .setAnimationStyle(R.style.Popupwindow)
                .setBgDarkAlpha(0.6f)
                .create()
                .showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int flag) {
        //加载用户头像
        if (context == null) return;
        // Flag 0 uses occupation_map as both the placeholder and the error image. Any other flag
        // uses img_default_user for both, so flag 1 for an avatar shows the default user image
        // while loading and on failure. A null context returns before Glide is touched.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(url)
                .placeholder(flag == 0 ? R.mipmap.occupation_map : R.mipmap.img_default_user) //设置占位符
                .error(flag != 0 ? R.mipmap.img_default_user : R.mipmap.occupation_map); //设置错误图片
        drawableRequestBuilder.into(imageView);
    }

    public static void loadImage(Context context, Uri uri, ImageView imageView, int flag) {
        //加载用户头像
        if (context == null) return;
        // Same placeholder and error rules as the String overload, loading from a Uri instead.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(uri)
                .placeholder(flag == 0 ? R.mipmap.occupation_map : R.mipmap.img_default_user) //设置占位符
                .error(flag != 0 ? R.mipmap.img_default_user : R.mipmap.occupation_map); //设置错误图片
        drawableRequestBuilder.into(imageView);
    }

    /**
     * 通过uri获取图片路径
     *
     * @param uri
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // Uses the same rules as getRealFilePath. No scheme or a file scheme gives the URI path, a
        // content scheme reads the MediaStore _data column of the first row, and any other scheme
        // or a missing row gives null.
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {//文件路径
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {//content路径
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    //上传媒体资料:注意：这里上传先要开通OSS的
    public static void uploadMedia(LoadingListener loadingListener, Uri fileUri, int type, CallbackListener<UploadMedia> uploadMediaCallbackListener) {
        // A URI that already starts with http is treated as uploaded. The listener gets it back at
        // once, with no loading indicator and no upload.
        if (fileUri.toString().startsWith("http")) {
            if (uploadMediaCallbackListener != null) {
                uploadMediaCallbackListener.onSuccess(new UploadMedia(type, fileUri.toString()));
            }
            return;
        }
        // The loading indicator shown here is dismissed in both OSS callbacks below.
        loadingListener.showLoading();
        // The resolved path may be null when the URI cannot be mapped to a file. It is passed to
        // the request as is.
        String uri2path = Utils.getFilePathFromUri(loadingListener.returnContext(), fileUri);

        // Type 0 means image, with the jpg extension, the image path prefix and the image content
        // type. Any other value is handled as video, with mp4 and the video prefix.
        String fileFormat = type == 0 ? "jpg" : "mp4";
        // The object key is prefix + user id + epoch milliseconds + extension. For example, prefix
        // img/, user 42 and time 1234567890123 give img/421234567890123.jpg. The same key is
        // reused to build the public URL on success.
        String objectKey = (type == 0 ? ProjectConfig.getOssImagePath() : ProjectConfig.getOssVideoPath())
                + getUserId(loadingListener.returnContext())
                + "" + new Date().getTime() + "." + fileFormat;
        PutObjectRequest put = new PutObjectRequest(ProjectConfig.getOssProjectName(), objectKey, uri2path);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });

        // Only images get explicit content-type metadata. Video requests are sent without metadata
        // set here.
        if (type == 0) {
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType("image/jpg");
            put.setMetadata(metadata);
        }


        // The endpoint and key pair come from ProjectConfig, and a new OSS client with these
        // settings is built for every upload.
        String endpoint = ProjectConfig.getOssUploadUrl();
        String accessKeyId = ProjectConfig.getOssAccessKeyId();
        String accessKeySecret = ProjectConfig.getOssAccessKeySecret();

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        OSS oss = new OSSClient(loadingListener.returnContext(), endpoint, credentialProvider, conf);

        // asyncPutObject returns at once, and the outcome arrives later through this callback.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                loadingListener.dismissLoading();
                // 文件访问地址
                String url = ProjectConfig.getOssFileUrl() + objectKey;
                Log.d("PutObject", "上传阿里oss成功:" + url);
                if (uploadMediaCallbackListener != null) {
                    uploadMediaCallbackListener.onSuccess(new UploadMedia(type, url));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                loadingListener.dismissLoading();
                Log.d("gmkj", "上传异常:" + request + "," + clientException + "," + serviceException);
                // 请求异常
                if (clientException != null) {
                    // 本地异常，如网络异常等。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }

                // Every failure ends with onFail(null). The client and service errors are only
                // logged and are not passed to the listener.
                if (uploadMediaCallbackListener != null) {
                    uploadMediaCallbackListener.onFail(null);
                }
            }
        });
    }

    public static void releaseShortVideo(Context context, String title, String videoUrl, String coverUrl, CallbackListener nullIntegerListener) {
        Service service = BaseApplication.retrofit.create(Service.class);
        // An empty or null cover URL falls back to the video URL, so the server always receives a
        // cover value.
        Call<BaseBean> releaseShortVideo = service.releaseShortVideo(title, videoUrl, TextUtils.isEmpty(coverUrl) ? videoUrl : coverUrl);
        releaseShortVideo.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // The listener gets onSuccess(null) for body code 0, and onFail(null) for a
                // non-zero code, a non-200 response or a transport failure. When present, it is
                // called exactly once. The server message is toasted for every 200 response,
                // whether or not it succeeded.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        if (nullIntegerListener != null) {
                            nullIntegerListener.onSuccess(null);
                        }
                    } else if (nullIntegerListener != null) {
                        nullIntegerListener.onFail(null);
                    }
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    requestFailToast(context);
                    if (nullIntegerListener != null) {
                        nullIntegerListener.onFail(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Toast.makeText(context, context.getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
                if (nullIntegerListener != null) {
                    nullIntegerListener.onFail(null);
                }
            }
        });
    }

    //请求失败
    public static void requestFailToast(Context context) {
        // Generic request_fail toast shared by the network helpers in this class.
        Toast.makeText(context, context.getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
    }

    public static Bitmap decodeResource(Resources resources, int id) {
        // openRawResource fills value with the density of the resource's drawable bucket. Using it
        // as the target density makes the decoder's source and target densities equal, so the
        // bitmap keeps its stored pixel size. For example, a 100 px image from a 320 dpi bucket
        // stays 100 px on a 480 dpi screen.
        TypedValue value = new TypedValue();
        resources.openRawResource(id, value);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, opts);
    }

    public static void saveSnapshotBitmap(Context context, Bitmap bitmap) {
        // The PNG is written on AsyncTask's serial background executor, and the method returns
        // before the file exists. The caller never learns the path, and the bitmap must stay
        // unrecycled until the task has run.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // A random UUID name means each snapshot becomes a new file rather than
                // overwriting an earlier one.
                String fileName = UUID.randomUUID().toString();
                final File filesDir = context.getExternalFilesDir(null);
                // Without an external files directory, for example when storage is unavailable,
                // the snapshot is skipped without any notice.
                if (filesDir == null) {
                    return;
                }
                String path = filesDir + File.separator + fileName + ".png";
                File file = new File(path);
                FileOutputStream out = null;
                try {
                    // Creates any missing parent directories before the file is opened for
                    // writing.
                    file.getParentFile().mkdirs();
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Flushing and closing happen in finally, so the stream is released even when
                    // compress throws. Errors from close are only printed.
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public static Uri getUri(Context context, File file) {
        Uri uri;
        // From API 24, a FileProvider content URI is built with the package name as authority. The
        // manifest's provider must declare exactly that authority and cover the file's directory,
        // or getUriForFile throws IllegalArgumentException. Older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, getPackageName(context), file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    //获得包名
    public static synchronized String getPackageName(Context context) {
        try {
            // Reads the package name back through PackageManager for this app's own package. Null
            // is returned only when the lookup throws.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void getShareUrl(LoadingListener loadingListener, CallbackListener<String> shareUrlCallbackListener) {
        // Loading is shown first and dismissed in every outcome below.
        loadingListener.showLoading();
        //访问网络获取分享地址
        Service service = BaseApplication.retrofit.create(Service.class);
        // The request carries the stored token, which is the empty string when no token is saved.
        Call<BaseModel<String>> shareCall = service.getShare((String) SpUtil.getParam(loadingListener.returnContext(), "token", ""));
        shareCall.enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                loadingListener.dismissLoading();
                // Only HTTP 200 with body code 0 passes the returned data string to the listener.
                // A non-zero code toasts the server message. A non-200 response or a transport
                // failure toasts request_fail without calling the listener.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        //获取分享地址
                        if (shareUrlCallbackListener != null) {
                            shareUrlCallbackListener.onSuccess(response.body().getData());
                        }
                    } else {
                        Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    requestFailToast(loadingListener.returnContext());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                loadingListener.dismissLoading();
                requestFailToast(loadingListener.returnContext());
            }
        });
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels from the default display's metrics, for the current orientation. Returns
        // 0 when no window manager is returned.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (null != wm) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.widthPixels;
        }
        return 0;
    }

    /**
     * In-memory copy shared by saveLocation and getMyLocation. Once it exists, both update the
     * same object in place, so any holder of a returned MyLocation sees later changes.
     */
    private static MyLocation myLocation;

    public static void saveLocation(Context context, String province, String city) {
        // Both values are stored first and then mirrored into the cached object.
        SpUtil.setParam(context, "province", province);
        SpUtil.setParam(context, "city", city);
        if (myLocation == null) {
            myLocation = new MyLocation(province, city);
        } else {
            myLocation.setProvince(province);
            myLocation.setCity(city);
        }

    }

    /** The device's last known position, or null without the location permission or with none known. */
    public static Location getLastLocation(Context context) {
        // Only the coarse location permission is checked here. Without it the method returns null
        // before touching LocationManager.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers. The first one with a non-null
        // last-known fix wins, however old that fix is.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    public static MyLocation getMyLocation(Context context) {
        // Both values are reread from storage on every call, so the result matches the last saved
        // values even in a new process. Missing keys become empty strings.
        String province = (String) SpUtil.getParam(context, "province", "");
        String city = (String) SpUtil.getParam(context, "city", "");
        if (myLocation == null) {
            myLocation = new MyLocation(province, city);
        } else {
            myLocation.setProvince(province);
            myLocation.setCity(city);
        }
        return myLocation;
    }

    public static void saveTencentPushToken(Context context, String token) {
        // Stored under tencent_push_token, which getTencentPushToken reads with an empty-string
        // default; logout leaves it in place.
        SpUtil.setParam(context, "tencent_push_token", token);
    }

    public static String getTencentPushToken(Context context) {
        return (String) SpUtil.getParam(context, "tencent_push_token", "");
    }

    public static void goToLogin(Context context) {
        // Starts login without start options.
        goToLogin(context, null);
    }

    public static void goToLogin(Context context, Bundle bundle) {
        Intent intent;
        // ProjectConfig.isTaiWanProject chooses the code-login screen over the default login
        // screen.
        if (ProjectConfig.isTaiWanProject()) {
            intent = new Intent(context, LoginActivityForCode.class);
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        // NEW_TASK allows starting from a non-activity context. CLEAR_TOP removes the activities
        // above an existing login screen in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The bundle is passed as activity start options, not as intent extras.
        context.startActivity(intent, bundle);
    }


    public static void setIMAvatar(String imageUrl) {
        HashMap<String, Object> profileMap = new HashMap<>();
        // An empty URL sends an empty profile map. Both callbacks are empty, so errors and success
        // are not reported to the caller.
        if (!TextUtils.isEmpty(imageUrl)) {
            profileMap.put("Tag_Profile_IM_Image", imageUrl);
        }
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    //退出登录
    public static void logout(Context context) {
        // Sets the token and the identity keys to empty strings, then overwrites user_data with
        // the JSON of a new empty User. The balance, invite code, province, city and push token
        // keys are not touched.
        SpUtil.setParam(context, "token", "");
        SpUtil.setParam(context, "nickName", "");
        SpUtil.setParam(context, "sex", "");
        SpUtil.setParam(context, "mobile", "");
        SpUtil.setParam(context, "photo", "");
        SpUtil.setParam(context, "customerId", "");
        SpUtil.setParam(context, "userData", "");
        Utils.saveUserData(context, new User());
    }

    public static void getSDcardPath(Context context) {
        //获取SDcard卡的路径
        try {
            // Builds the log directory path under the app's folder on primary external storage,
            // then only logs it together with whether it exists. Nothing is created or returned.
            // Any exception, including a failed package lookup, is caught and logged.
            String state = Environment.getExternalStorageState();
            boolean externalStorageAvailable = false;
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                //我们可以读写
                externalStorageAvailable = true;
            }
            String sdCardDir = "";
            if (externalStorageAvailable) {
                //判断是否可以读写
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    //sd卡跟目录
                    File path = Environment.getExternalStorageDirectory();
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    sdCardDir = path.toString() + "/Android/data/" + packageInfo.packageName + "/files" + "/log/tencent/liteav/";
                    File file = new File(sdCardDir);
                    Log.d("gmkj", "得到的根目录路径:" + sdCardDir + "," + file.exists());
                }
            }
        } catch (Exception e) {
            Log.d("gmkj", "获取文件路径异常:" + e);
        }
    }
    //拨打私聊
    public static void callUserIMVideo(Context context, String userId, String userName, String userSig) {
        // Wraps the single callee in a one-element list, because startCallSomeone takes a list of
        // users.
        List<UserModel> phoneList = new ArrayList<>();
        UserModel userModel = new UserModel();
        userModel.userId = userId;
        userModel.userName = userName;
        userModel.userSig = userSig;
        phoneList.add(userModel);
        TRTCVideoCallActivity.startCallSomeone(context, phoneList);
    }

    public static SpannableString getPrivacyPolicy(Activity activity) {
        // Two fixed character ranges of privacy_policy_user_agreement are underlined, colored
        // white and made clickable. Indices 7 to 11 open the privacy policy, and 15 to 18 open the
        // user agreement, because end offsets are exclusive. The offsets depend on that string's
        // wording in every locale. A string shorter than 19 characters makes setSpan throw
        // IndexOutOfBoundsException. The TextView needs a link movement method for the clicks to
        // register.
        SpannableString spannableString = new SpannableString(activity.getResources().getString(R.string.privacy_policy_user_agreement));
        spannableString.setSpan(new UnderlineSpan(), 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Utils.goPrivatePolicy(activity);
            }
        }, 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Utils.goUserAgreement(activity);
            }
        }, 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static void goPrivatePolicy(Activity activity) {
        // Opens the privacy policy page in WebActivity, passing the address under the url extra.
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", "https://www.example/explain/mc_privacy_policy.html");
        activity.startActivity(intent);
    }
    public static void goUserAgreement(Activity activity) {
        // Opens the user agreement page in WebActivity, passing the address under the url extra.
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", "https://www.example/explain/mc_use_license.html");
        activity.startActivity(intent);
    }
    //微信支付
    public static void weChat(Context context, PaymentMethod method) {
        // Registers the app id from ProjectConfig and then builds the payment request from the
        // server-supplied PaymentMethod. The app id, partner id, prepay id, nonce, timestamp and
        // sign must all come from the same server-signed prepay order. packageValue is the fixed
        // Sign=WXPay value the payment API expects.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(ProjectConfig.getAppId());
        PayReq req = new PayReq();
        req.appId = method.getAppid();
        req.partnerId = method.getPartnerid();
        req.prepayId = method.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = method.getNoncestr();
        req.timeStamp = method.getTimestamp();
        req.sign = method.getSign();
        api.sendReq(req);
    }
}
