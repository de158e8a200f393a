/*
 * Lets the signed-in user edit their profile and saves it through Retrofit. initUserData fills the
 * form from the "userData" JSON cached in SpUtil, and the click handlers, dialogs and pickers then
 * set the shown texts and the code strings that are sent. The avatar is uploaded as soon as it is
 * picked, and its URL is kept in photos. Album photos are uploaded one after another by
 * submit_News_albums into the comma-terminated string albums, and isUploadFinish blocks new picks,
 * deletes and saving while that runs. City choices arrive as EventBus events, so the activity is
 * registered from onCreate to onDestroy. The "from" extra picks the save endpoint, and both
 * endpoints report success through handler message 17.
 */
package com.example.paychat.my;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.sdk.android.oss.OSS;
import com.bumptech.glide.Glide;
import com.example.paychat.R;
import com.example.paychat.adapter.ReleaseNews_Adapter;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.UploadMedia;
import com.example.paychat.bean.UserInfoBean;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.GlideEngine;
import com.example.paychat.util.MessageEvent;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;
import com.example.paychat.view.CustomRoundAngleImageView;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePersonalDataActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.choose_photo)
    LinearLayout choosePhoto;
    @BindView(R.id.nick_name)
    EditText nickName;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.place)
    TextView place;
    @BindView(R.id.job)
    EditText job;
    @BindView(R.id.emotional_state)
    TextView emotionalState;
    @BindView(R.id.jaixiang)
    TextView jaixiang;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.isdata)
    TextView isdata;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.ll_right_2)
    ImageView llRight2;
    @BindView(R.id.album)
    LinearLayout album;
    @BindView(R.id.album2)
    LinearLayout album2;
    @BindView(R.id.img)
    CustomRoundAngleImageView img;
    @BindView(R.id.recyclerView_r)
    RecyclerView recyclerView;
    @BindView(R.id.is_pass)
    LinearLayout isPass;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.tv_audit_status)
    TextView tvAuditStatus;

    /**
     * Grid adapter over uriList_albums; initRecycleView creates a new one each time it runs, and
     * in-place list edits show only after notifyDataSetChanged.
     */
    private ReleaseNews_Adapter adapter;
    /**
     * Avatar picks pile up here across openings of the picker, but only the last entry is shown
     * and uploaded.
     */
    private List<Uri> uriList = new ArrayList<>();
    int num = 0;
    /**
     * Avatar URL that is sent. It is loaded from the cached profile unless from is 1, cleared when
     * the picker opens and set by the upload callback, so save refuses while it is empty.
     */
    private String photos = "";
    private String objectKey;
    private String uploadFilePath;
    private OSS oss;
    private String TAG = "修改个人资料";
    /**
     * Album entries in grid order: parsed URLs from the cached profile followed by file URIs of
     * picked images. The picker limit keeps the total at 8 or fewer.
     */
    private List<Uri> uriList_albums = new ArrayList<>();
    int num_albums = 0;
    /**
     * Comma-terminated URLs of uploaded album entries, for example "u1,u2,"; each upload run
     * rebuilds it from empty.
     */
    private String albums = "";
    private String objectKey_albums;
    private String uploadFilePath_albums;
    /**
     * Indexes last tapped in the emotional-state (picWhich2), date (picWhich) and place
     * (picWhich3) dialogs. Each dialog shows item 0 checked, and these fields keep their values
     * between openings, so confirming without a tap uses the earlier tap or 0.
     */
    int picWhich2;
    int picWhich;
    int picWhich3;
    /**
     * Server codes for the chosen options, set by the dialogs or split from the cached profile's
     * "label,code" strings. An empty emotionalStateCode or dateAcceptCode stops save; for the
     * place, save checks the shown text instead.
     */
    private String emotionalStateCode = "";
    /**
     * Hometown and current city as sent: the picked name plus the "市" suffix, or the cached
     * profile value. Save requires both to be non-empty.
     */
    private String nativePlace = "";
    private String location = "";
    private String dateAcceptCode = "";
    private String appearPlaceCode = "";
    /**
     * Profile parsed from the SpUtil cache. It is null when nothing is cached, which skips the
     * audit check in save and makes createPersonalInfo fall back to empty strings.
     */
    private UserInfoBean userInfo;

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {

        // what 17 is success, 18 is failure. On success with mFrom 0 the new avatar URL and nickname
        // are cached under "photo" and "nickName" (the Me tab shows them) and RESULT_OK is
        // returned; otherwise the certification screen is opened next.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                Toast.makeText(ChangePersonalDataActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                if (mFrom == 0) {
                    SpUtil.setParam(mContext, "photo", photos);
                    SpUtil.setParam(mContext, "nickName", nickName.getText().toString());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    startActivity(new Intent(mContext, CertificationActivity.class));
                    finish();
                }
                Log.i(TAG, "handleMessage: 修改成功");
            } else if (msg.what == 18) {
                Toast.makeText(ChangePersonalDataActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                Log.i(TAG, "handleMessage: 修改失败");
            }


        }
    };
    /**
     * True while no album upload runs. submit_News_albums clears it, and it is set again after the
     * last success or any failure.
     */
    private boolean isUploadFinish = true;
    private CustomPopWindow mAgePopWindow;
    /**
     * Age from the wheel or the cached profile. Save treats 0 as unset, and the wheel only offers
     * 18 to 70.
     */
    private int mSelectedAge = 0;
    /**
     * "sex" extra. "1" hides the picture section and skips the audit check in save, "0" requires 2
     * to 8 album photos, and any other value, including null when the extra is absent, does
     * neither.
     */
    private String mSex = "0";
    /**
     * "from" extra, defaulting to 0. Save calls createPersonalInfo for 0 and
     * certificationAndSavePersonalData for 1; any other value makes save stop after validation.
     */
    private int mFrom;
    /**
     * Passed only to certificationAndSavePersonalData.
     */
    private String mImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_personal_data);
        ButterKnife.bind(this);
        // City choices are posted while ChooseCityActivity is in front, so this registration must
        // last until onDestroy rather than follow onResume or onPause.
        EventBus.getDefault().register(this);
        // These extras are read before initUserData, because that method branches on mFrom.
        mSex = getIntent().getStringExtra("sex");
        mFrom = getIntent().getIntExtra("from", 0);
        mImageUrl = getIntent().getStringExtra("imageUrl");
        if ("1".equals(mSex)) {
            hide();
        }
        initUserData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A single handler serves every listed view, dispatching on the view id.
     */
    @OnClick({R.id.back, R.id.photo, R.id.choose_photo, R.id.emotional_state, R.id.ll_right_2, R.id.save, R.id.jaixiang, R.id.city, R.id.isdata, R.id.place, R.id.album, R.id.album2, R.id.age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.age:
                showAgePop();
                break;
            case R.id.album:
                // One album upload at a time: a second one would share its counter and list.
                if (!isUploadFinish) {
                    Toast.makeText(ChangePersonalDataActivity.this, "图片上传中,请稍后...", Toast.LENGTH_LONG).show();
                    return;
                }
                PictureSelector.create(ChangePersonalDataActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(8 - uriList_albums.size())

                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(2);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.choose_photo:
            case R.id.photo:
                // Cleared first, so save keeps asking for an avatar until the new upload reports
                // its URL; a cancelled pick leaves it empty. Request code 1 is the avatar branch.
                photos = "";
                PictureSelector.create(ChangePersonalDataActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(1);
                break;
            case R.id.place:


                // Labels are matched by text to codes: the first gives "0", the next seven give
                // "10" to "16" in order, and the last gives "99".
                final String[] starr3 = {"不限", "酒吧", "KTV", "美容院", "公园", "电影院", "购物城", "图书馆", "其他"};
                new AlertDialog.Builder(ChangePersonalDataActivity.this)
                        .setTitle("经常出没的场所：")
                        .setSingleChoiceItems(starr3, 0, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                picWhich3 = which;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads picWhich3 at confirm time, so the label and code come from
                                // the last tapped item.
                                place.setText(starr3[picWhich3]);

                                if (starr3[picWhich3].equals("不限")) {
                                    appearPlaceCode = "0";

                                } else if (starr3[picWhich3].equals("酒吧")) {
                                    appearPlaceCode = "10";

                                } else if (starr3[picWhich3].equals("KTV")) {
                                    appearPlaceCode = "11";

                                } else if (starr3[picWhich3].equals("美容院")) {
                                    appearPlaceCode = "12";

                                } else if (starr3[picWhich3].equals("公园")) {
                                    appearPlaceCode = "13";

                                } else if (starr3[picWhich3].equals("电影院")) {
                                    appearPlaceCode = "14";

                                } else if (starr3[picWhich3].equals("购物城")) {
                                    appearPlaceCode = "15";

                                } else if (starr3[picWhich3].equals("图书馆")) {
                                    appearPlaceCode = "16";

                                } else if (starr3[picWhich3].equals("其他")) {
                                    appearPlaceCode = "99";

                                }


                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.isdata:


                // In order, the labels map to dateAcceptCode "1", "0" and "2".
                final String[] starr = {"是", "否", "不介意"};
                new AlertDialog.Builder(ChangePersonalDataActivity.this)
                        .setTitle("是否接受约会：")
                        .setSingleChoiceItems(starr, 0, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                picWhich = which;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isdata.setText(starr[picWhich]);

                                if (starr[picWhich].equals("是")) {
                                    dateAcceptCode = "1";

                                } else if (starr[picWhich].equals("否")) {
                                    dateAcceptCode = "0";

                                } else {
                                    dateAcceptCode = "2";
                                }


                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.city:
                // The choice does not come back as an activity result; onEventMainThread writes
                // events whose which is "2" into the city field.
                Intent intent = new Intent(this, ChooseCityActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.jaixiang:
                // Events whose which is "1" fill the hometown field, through the same event path.
                Intent intent_jg = new Intent(this, ChooseCityActivity.class);
                intent_jg.putExtra("type", "1");
                startActivity(intent_jg);

                break;
            case R.id.emotional_state:


                // In order, the labels map to emotionalStateCode "1" to "4".
                final String[] starr2 = {"单身", "热恋中", "已婚", "离异"};
                new AlertDialog.Builder(ChangePersonalDataActivity.this)
                        .setTitle("感情状态：")
                        .setSingleChoiceItems(starr2, 0, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                picWhich2 = which;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                emotionalState.setText(starr2[picWhich2]);

                                if (starr2[picWhich2].equals("单身")) {
                                    emotionalStateCode = "1";

                                } else if (starr2[picWhich2].equals("热恋中")) {
                                    emotionalStateCode = "2";

                                } else if (starr2[picWhich2].equals("已婚")) {
                                    emotionalStateCode = "3";

                                } else if (starr2[picWhich2].equals("离异")) {
                                    emotionalStateCode = "4";

                                }


                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create()
                        .show();


                break;
            case R.id.save:
                // An audit status of 0 blocks saving and shows the audit remark, but only when a
                // profile is cached, sex is not "1" and from is not 1.
                if (userInfo != null && !"1".equals(mSex)) {
                    if (userInfo.getAudit_status() == 0 && mFrom != 1) {
                        Toast.makeText(ChangePersonalDataActivity.this, userInfo.getAudit_remark(), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Each check stops at the first missing field, so the user sees one message per
                // tap, in this order.
                if (nickName.getText().length() == 0) {
                    Toast.makeText(ChangePersonalDataActivity.this, "请填写昵称", Toast.LENGTH_LONG).show();
                    return;
                }
                if (mSelectedAge == 0) {
                    Toast.makeText(ChangePersonalDataActivity.this, "请填写年龄", Toast.LENGTH_LONG).show();
                    return;
                }
                if (place.getText().length() == 0) {
                    Toast.makeText(ChangePersonalDataActivity.this, "请填写喜欢出没的场所", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(photos)) {
                    Toast.makeText(ChangePersonalDataActivity.this, "请选择头像", Toast.LENGTH_LONG).show();
                    return;
                }
                // Applies only for sex "0": 1 entry is refused, and 2 to 8 pass.
                if (uriList_albums.size() < 2 && "0".equals(mSex)) {
                    Toast.makeText(ChangePersonalDataActivity.this, "请选择2-8张照片", Toast.LENGTH_LONG).show();
                    return;
                }

                if (emotionalStateCode.length() == 0) {
                    Toast.makeText(ChangePersonalDataActivity.this, "请选择感情状态", Toast.LENGTH_LONG).show();
                    return;
                }
                if (dateAcceptCode.length() == 0) {
                    Toast.makeText(ChangePersonalDataActivity.this, "请选择是否接受约会", Toast.LENGTH_LONG).show();
                    return;
                }

                if (nativePlace.length() == 0) {
                    Toast.makeText(ChangePersonalDataActivity.this, "请选择家乡", Toast.LENGTH_LONG).show();
                    return;
                }
                if (location.length() == 0) {
                    Toast.makeText(ChangePersonalDataActivity.this, "请选择所在城市", Toast.LENGTH_LONG).show();
                    return;

                }
                // Checked last so every field error is reported before the upload wait message;
                // submission waits for the album uploads (after a failed one, the album holds the
                // photos uploaded before it).
                if (!isUploadFinish){
                    Toast.makeText(ChangePersonalDataActivity.this, "图片上传中,请稍后...", Toast.LENGTH_LONG).show();
                    return;
                }
                // Both calls answer asynchronously; success finishes the activity through handler
                // message 17.
                switch (mFrom) {
                    case 0:
                        createPersonalInfo();
                        break;
                    case 1:
                        certificationAndSavePersonalData();
                        break;
                }
                break;
        }
    }

    /**
     * Sends the form to the create endpoint. An empty photos or albums falls back to the cached
     * profile's value; for example, with a cached album "a,b," and no new pick or delete, albums
     * is empty and "a,b," is sent.
     */
    private void createPersonalInfo() {
        String photoData;
        String albumData;
        if (TextUtils.isEmpty(photos)) {
            photoData = userInfo == null ? "" : userInfo.getPhoto();
        } else {
            photoData = photos;
        }
        if (TextUtils.isEmpty(albums)) {
            albumData = userInfo == null ? "" : userInfo.getAlbum();
        } else {
            albumData = albums;
        }
        // Fields go in the order the service method declares them: user id, nickname, age text,
        // photo, album, job, place code, emotional code, hometown, city, date code.
        BaseApplication.retrofit.create(Service.class)
                .createPersonalInfo(Utils.getUserId(getActivity()),
                        nickName.getText().toString() + "",
                        age.getText().toString() + "",
                        photoData + "",
                        albumData + "",
                        job.getText().toString() + "",
                        appearPlaceCode + "",
                        emotionalStateCode + "",
                        nativePlace + "",
                        location + "",
                        dateAcceptCode + "").enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Log.i(TAG, "onResponse---修改个人信息接口请求成功1:" + response.body());
                Log.i(TAG, "code: " + response.code());

                // Success needs HTTP 200 and body code 0, and is handed to the handler as message
                // 17. Any other answer with a body shows the server's message; without a body
                // nothing is shown.
                if (response.code() == 200 && response.body().getCode() == 0) {

                    Message msg = Message.obtain();
                    msg.what = 17;
                    handler.sendMessage(msg);
                } else if (response.body() != null) {
                    Toast.makeText(ChangePersonalDataActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // Network or parse failures only show the shared failure toast, and the screen
                // stays open for another try.
                Utils.requestFailToast(getActivity());
            }
        });
    }

    /**
     * Sends the form together with the imageUrl extra. Unlike createPersonalInfo it has no
     * fallback: photos and albums go exactly as held, and albums is empty unless an upload ran in
     * this screen.
     */
    private void certificationAndSavePersonalData() {
        Log.i(TAG, "certificationAndSavePersonalData: ");
        BaseApplication.retrofit.create(Service.class)
                .certificationAndSavePersonalData(Utils.getUserId(getActivity()),
                        mImageUrl,
                        nickName.getText().toString() + "",
                        age.getText().toString() + "",
                        photos + "",
                        albums + "",
                        job.getText().toString() + "",
                        appearPlaceCode + "",
                        emotionalStateCode + "",
                        nativePlace + "",
                        location + "",
                        dateAcceptCode + "").enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Same success rule as createPersonalInfo; message 17 then opens the certification
                // screen because from is 1.
                if (response.code() == 200 && response.body().getCode() == 0) {
                    Message msg = Message.obtain();
                    msg.what = 17;
                    handler.sendMessage(msg);
                } else if (response.body() != null) {
                    Toast.makeText(ChangePersonalDataActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Utils.requestFailToast(getActivity());
            }
        });
    }

    /**
     * Receives city picks on the thread that posted them, since no thread mode is given. The which
     * value picks the field, and other values are ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {


        switch (event.getWhich()) {
            case "1":
                jaixiang.setText(event.getCity());
                // The shown text keeps the bare name while the stored value gets "市"; for example,
                // picking X shows X and sends "X市".
                nativePlace = event.getCity() + "市";
                break;
            case "2":
                city.setText(event.getCity());
                location = event.getCity() + "市";
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return a result code other than RESULT_OK and change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() != 0) {

                        for (int i = 0; i < selectList.size(); i++) {
                            // Each picked path is parsed to a Uri and passed through
                            // Utils.getFileUri before being stored.
                            uriList.add(Utils.getFileUri(ChangePersonalDataActivity.this, Uri.parse(selectList.get(i).getPath())));
                        }
                    }
                    Log.i(TAG, "selectList: ----头像:" + uriList);
                    if (uriList.size() != 0) {
                        Glide.with(getContext()).load(uriList.get(uriList.size() - 1)).placeholder(R.mipmap.occupation_map).error(R.mipmap.occupation_map).into(photo);

                    }
                    // Only the newest pick is uploaded. A failed upload leaves photos empty, so
                    // save keeps asking for an avatar.
                    Utils.uploadMedia(this, uriList.get(uriList.size() - 1), 0, new CallbackListener<UploadMedia>() {
                        @Override
                        public void onSuccess(UploadMedia data) {
                            photos = data.getUrl();
                        }

                        @Override
                        public void onFail(Object data) {

                        }
                    });

                    break;
                case 2:
                    List<LocalMedia> selectList_albums  = PictureSelector.obtainMultipleResult(data);
                    if (selectList_albums.size() != 0) {
                        for (int i = 0; i < selectList_albums.size(); i++) {
                            // New picks are appended after the existing entries, so the grid keeps
                            // its earlier order.
                            uriList_albums.add(Utils.getFileUri(ChangePersonalDataActivity.this, Uri.parse(selectList_albums.get(i).getPath())));
                        }
                    }
                    Log.i(TAG, "selectList_albums: ----相册" + selectList_albums);
                    // Rebuilds the grid so the new entries appear before the uploads finish.
                    initRecycleView();
                    // Restarting at 0 re-runs every entry, old and new, so albums ends up listing
                    // all of them in grid order.
                    num_albums = 0;
                    albums = "";
                    submit_News_albums();
                    break;
            }

        }
    }

    /**
     * Uploads album entries one at a time, recursing from each success so uploads finish in list
     * order. num_albums is the 1-based count of started uploads, so index num_albums - 1 is the
     * current one; isUploadFinish stays false until the last success or a failure.
     */
    private void submit_News_albums() {
        num_albums++;
        isUploadFinish = false;
        Utils.uploadMedia(this, uriList_albums.get(num_albums - 1), 0, new CallbackListener<UploadMedia>() {
            @Override
            public void onSuccess(UploadMedia data) {
                albums = albums + data.getUrl() + ",";
                // Worked case: with 3 entries the calls run with num_albums 1, 2 and 3; the third
                // success sees 3 < 3 as false and sets the flag.
                if (num_albums < uriList_albums.size()) {
                    submit_News_albums();
                } else {
                    Log.i(TAG, "onSuccess: 相册全部上传 成功");
                    isUploadFinish = true;
                }
            }

            @Override
            public void onFail(Object data) {
                // The rest of the list is not uploaded; picking again uploads it all anew. Uploads
                // answer on another thread; the toast needs the main one.
                isUploadFinish = true;
                runOnUiThread(() -> Utils.requestFailToast(getActivity()));
            }
        });

    }

    private void initRecycleView() {
        // Four columns with vertical scrolling turned off, so 8 entries at most fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is bound on each call, and the click listener below is attached to it
        // again.
        adapter = new ReleaseNews_Adapter(R.layout.item_dynameic_img2, uriList_albums);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReleaseNews_Adapter.OnItemClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                if (!isUploadFinish) {
                    Toast.makeText(ChangePersonalDataActivity.this, "图片上传中,请稍后...", Toast.LENGTH_LONG).show();
                    return;
                }
                // position is the adapter position of the tapped item, which matches its index in
                // uriList_albums.
                uriList_albums.remove(position);
                albums = "";
                // Entries whose text starts with "http" keep their URL. If the list is now empty,
                // albums stays empty and createPersonalInfo falls back to the cached album.
                for (Uri uri : uriList_albums) {
                    if (uri.toString().startsWith("http")) {
                        albums = albums + uri.toString() + ",";
                    }
                }
                // Picked photos have their URL only in albums, so the remaining list is uploaded
                // again (a URL entry answers at once) to keep theirs.
                if (!uriList_albums.isEmpty()) {
                    num_albums = 0;
                    albums = "";
                    submit_News_albums();
                }
                // Refreshes the grid at once; the re-upload started above runs in the background.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hides the picture section when sex is "1"; save also skips the album count check for that
     * value.
     */
    private void hide() {
        llPicture.setVisibility(View.GONE);
    }

    private void showAgePop() {
        // The popup is built once and reused, so later openings keep the wheel's last position.
        if (mAgePopWindow == null) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_age_wheel, null);
            WheelPicker wp_age = view.findViewById(R.id.wp_age);
            TextView tv_cancel = view.findViewById(R.id.tv_age_cancel);
            TextView tv_sure = view.findViewById(R.id.tv_age_sure);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAgePopWindow.dissmiss();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows mSelectedAge, which the wheel listener updates; save reads this field,
                    // not the text.
                    age.setText(String.valueOf(mSelectedAge));
                    mAgePopWindow.dissmiss();
                }
            });

            wp_age.setData(createData());
            wp_age.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    // The wheel data are Integer values from createData, so the cast unboxes them.
                    mSelectedAge = (int) data;
                }
            });
            mAgePopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(view)
                    .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .enableBackgroundDark(true)
                    .setAnimationStyle(R.style.Popupwindow)
                    .setBgDarkAlpha(0.6f)
                    .create();
        }

        mAgePopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Ages 18 to 70 inclusive, which is 53 entries.
     */
    private ArrayList<Integer> createData() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 18; i <= 70; i++) {
            list.add(i);
        }
        return list;
    }

    private void initUserData() {
        Gson gson = Utils.getGson();
        // With nothing cached, Gson parses the "" default to null and the method returns, leaving
        // the form empty.
        String json = (String) SpUtil.getParam(ChangePersonalDataActivity.this, "userData", "");
        userInfo = gson.fromJson(json, UserInfoBean.class);
        if (userInfo == null)
            return;
        // When from is 1 the avatar is not preloaded, so save needs a new upload in this screen.
        if (mFrom != 1)
            photos = userInfo.getPhoto();
        // The audit banner shows the remark unless the status is 1; from 1 always hides it.
        if (userInfo.getAudit_status() != 1 && mFrom != 1) {
            isPass.setVisibility(View.VISIBLE);
            tvAuditStatus.setText(userInfo.getAudit_remark());
        } else {
            isPass.setVisibility(View.GONE);
        }
        nickName.setText(userInfo.getNick_name());
        Glide.with(this).load(userInfo.getPhoto()).placeholder(R.mipmap.occupation_map).error(R.mipmap.occupation_map).into(photo);

        // The album string is split on commas and empty pieces are dropped; for example, "a,b,"
        // gives two entries. These entries start with the URL text, so a delete keeps them.
        String[] album = userInfo.getAlbum().split(",");
        for (String s : album) {
            if (!TextUtils.isEmpty(s))
                uriList_albums.add(Uri.parse(s));
        }
        if (adapter == null) {
            // The first call creates the grid; a later call only refreshes it.
            initRecycleView();
        } else {
            adapter.notifyDataSetChanged();
        }
        // A cached age of 0 still counts as unset when saving.
        mSelectedAge = userInfo.getAge();
        age.setText(mSelectedAge + "");
        job.setText(userInfo.getJob());
        // Cached values have the form "label,code"; for example, "X,2" shows X and keeps code "2".
        // A value without a comma clears both, so save asks for that choice again.
        emotionalStateCode = userInfo.getAffective_status().contains(",") ? userInfo.getAffective_status().split(",")[1] : "";
        emotionalState.setText(userInfo.getAffective_status().contains(",") ? userInfo.getAffective_status().split(",")[0] : "");
        nativePlace = userInfo.getNative_place();
        jaixiang.setText(nativePlace);
        location = userInfo.getLocation();
        city.setText(location);
        appearPlaceCode = userInfo.getAppear_place().contains(",") ? userInfo.getAppear_place().split(",")[1] : "";
        place.setText(userInfo.getAppear_place().contains(",") ? userInfo.getAppear_place().split(",")[0] : "");
        dateAcceptCode = userInfo.getIs_date().contains(",") ? userInfo.getIs_date().split(",")[1] : "";
        isdata.setText(userInfo.getIs_date().contains(",") ? userInfo.getIs_date().split(",")[0] : "");
    }

}
