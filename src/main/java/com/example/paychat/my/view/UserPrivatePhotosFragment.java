/*
 * Shows a user's private photos in a three-column grid, paged ten at a time. The owner can upload
 * new photos, and the adapter can call back to delete or pay for one. Each server call uses a
 * Service built from the shared Retrofit instance, and the callbacks that touch the screen return
 * early when the fragment has no activity. Uploading is a chain: the picked image becomes a file
 * URI, is uploaded, has its URL registered through createPriAlbum, and then the list reloads.
 * deletePrivatePhoto and payThePhoto are reached through IUserPrivatePhotosView, and both reload
 * from page 1 when the server code is 0.
 */
package com.example.paychat.my.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.paychat.R;
import com.example.paychat.adapter.PrivatePhotoAdapter;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.GetPriPhotoList;
import com.example.paychat.bean.PriPhoto;
import com.example.paychat.bean.UploadMedia;
import com.example.paychat.homepage.LazyLoadBaseFragment;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.interfaces.IUserPrivatePhotosView;
import com.example.paychat.util.GlideEngine;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPrivatePhotosFragment extends LazyLoadBaseFragment implements IUserPrivatePhotosView {
    @BindView(R.id.ll_load_private_photo)
    LinearLayout llLoadPrivatePhoto;
    @BindView(R.id.rv_private_photos)
    RecyclerView rvPrivatePhotos;
    @BindView(R.id.tv_divider)
    TextView tvDivider;
    private List<Uri> uploadPrivatePhotos;
    private List<PriPhoto> data;
    private PrivatePhotoAdapter privatePhotoAdapter;
    /**
     * page is one-based: loadPriPhotoList raises it and a failed answer lowers it back, but never
     * below 1.
     */
    private int page=1,pageSize=10;
    private String wopcustomerId;
    /**
     * Stores the id both in the field and in the arguments, so a fragment recreated through the
     * empty constructor still finds it.
     */
    public UserPrivatePhotosFragment(String wopcustomerId) {
        this.wopcustomerId=wopcustomerId;
        Bundle args = new Bundle();
        args.putString("wopcustomerId", wopcustomerId);
        setArguments(args);
    }
    /** The system recreates the tab with this one; the id comes back from the arguments. */
    public UserPrivatePhotosFragment() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_user_private_photos;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        wopcustomerId = getArguments().getString("wopcustomerId");
        // The upload button and its divider show only when the listed user is the signed-in user,
        // that is, on one's own profile.
        llLoadPrivatePhoto.setVisibility(Utils.getUserId(getActivity()).equals(wopcustomerId)?View.VISIBLE:View.GONE);
        tvDivider.setVisibility(Utils.getUserId(getActivity()).equals(wopcustomerId)?View.VISIBLE:View.GONE);
        uploadPrivatePhotos=new ArrayList<>();
        data=new ArrayList<>();
        // The adapter gets this fragment as its IUserPrivatePhotosView so it can call
        // deletePrivatePhoto and payThePhoto; it also gets the profile id.
        privatePhotoAdapter=new PrivatePhotoAdapter(getActivity(),data,wopcustomerId,this);
        rvPrivatePhotos.setAdapter(privatePhotoAdapter);
        rvPrivatePhotos.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // Loads the first page; with no refresh layout, there are no spinners to close.
        refreshPriPhotoList(null);
    }
    @OnClick(R.id.ll_load_private_photo)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_load_private_photo:
                // Lets the user pick one image. The result comes back to MyActivity with request
                // code 1002, which passes it to uploadPrivatePhoto.
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(1002);
                break;
        }
    }
    /**
     * Expects at least one item: only the last converted URI is uploaded, and with an empty list
     * get(size-1) throws. The gallery allows a single pick, so the last item is also the only one.
     */
    public void uploadPrivatePhoto(List<LocalMedia> photoPaths){
        // Cleared first so that URIs from an earlier upload are not picked up again.
        uploadPrivatePhotos.clear();
        for (LocalMedia media:photoPaths){
            uploadPrivatePhotos.add(Utils.getFileUri(getActivity(),Uri.parse(media.getPath())));
        }
        Utils.uploadMedia(this,uploadPrivatePhotos.get(uploadPrivatePhotos.size()-1), 0, new CallbackListener<UploadMedia>() {
            @Override
            public void onSuccess(UploadMedia data) {
                // The user may have left the page meanwhile: nothing is shown then.
                if (getActivity() == null) {
                    return;
                }
                // Registers the uploaded file's URL as a private photo; the grid reloads once the
                // server answers.
                createPriAlbum(data.getUrl());
            }

            @Override
            public void onFail(Object tag) {

            }
        });
    }
    public void createPriAlbum(String url){
        Service service = BaseApplication.retrofit.create(Service.class);
        service.createPriAlbum(Utils.getUserId(getActivity()),url).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (getActivity() == null) {
                    return;
                }
                // Reloads on any HTTP answer, whatever its code, so the new photo shows without a
                // pull to refresh.
                refreshPriPhotoList(null);
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    /**
     * Clears the grid before the request so page 1 replaces what was shown instead of following
     * it.
     */
    public void refreshPriPhotoList(RefreshLayout refreshlayout){
        page=1;
        data.clear();
        privatePhotoAdapter.notifyDataSetChanged();
        getPriPhotoList(refreshlayout);
    }
    public void loadPriPhotoList(RefreshLayout refreshlayout){
        // The page number moves forward before the request and is put back if the request fails.
        page++;
        getPriPhotoList(refreshlayout);
    }
    public void getPriPhotoList(RefreshLayout refreshlayout){
        Service service = BaseApplication.retrofit.create(Service.class);
        service.getPriPhotoList(wopcustomerId,Utils.getUserId(getActivity()),page,pageSize).enqueue(new Callback<GetPriPhotoList>() {
            @Override
            public void onResponse(Call<GetPriPhotoList> call, Response<GetPriPhotoList> response) {
                if (getActivity() == null) {
                    return;
                }
                // Both finish calls run because this one request serves both refresh and load
                // more.
                if(refreshlayout!=null){
                    refreshlayout.finishLoadMore();
                    refreshlayout.finishRefresh();
                }
                // A non-200 response usually has no body; the else branch then shows the request
                // failure text.
                if(response.code()==200){
                    // Code 0 appends the page. Any other code is treated as the end of the list:
                    // load more stops and the server's message is shown.
                    if(response.body().getCode()==0){
                        data.addAll(response.body().getData());
                        privatePhotoAdapter.notifyDataSetChanged();
                    }else{
                        if(refreshlayout!=null){
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        }
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Undoes the advance from loadPriPhotoList so the next load asks for the same
                    // page again: a failed page 3 leaves page at 2, and on page 1 it stays 1.
                    if(page>1){
                        page--;
                    }
                    Toast.makeText(getActivity(), response.body() == null ? getActivity().getResources().getString(R.string.request_fail) : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<GetPriPhotoList> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                if(refreshlayout!=null){
                    refreshlayout.finishLoadMore();
                    refreshlayout.finishRefresh();
                }
                if(page>1){
                    page--;
                }
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void deletePrivatePhoto(String id) {
        Service service = BaseApplication.retrofit.create(Service.class);
        service.deletePrivatePhoto(Utils.getUserId(getActivity()),id).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (getActivity() == null) {
                    return;
                }
                if(response.code()==200){
                    // The grid reloads only on code 0, but the server's message is shown either
                    // way.
                    if(response.body().getCode()==0){
                        refreshPriPhotoList(null);
                    }
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getActivity(), response.body() == null ? getActivity().getResources().getString(R.string.request_fail) : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void payThePhoto(String id) {
        Service service = BaseApplication.retrofit.create(Service.class);
        service.payThePhoto(Utils.getUserId(getActivity()),wopcustomerId,id).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (getActivity() == null) {
                    return;
                }
                if(response.code()==200){
                    // Code 0 means the photo was paid for, and the grid reloads from page 1. Code
                    // -2 opens the top-up hint instead of a toast. Any other code shows the
                    // server's message.
                    switch (response.body().getCode()){
                        case 0:
                            refreshPriPhotoList(null);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            break;
                        case -2:
                            Utils.showChargeHint(getActivity(),getResources().getString(R.string.not_sufficient_funds));
                            break;
                        default:
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }else{
                    Toast.makeText(getActivity(), response.body() == null ? getActivity().getResources().getString(R.string.request_fail) : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
