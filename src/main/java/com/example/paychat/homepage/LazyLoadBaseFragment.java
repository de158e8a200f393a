/*
 * Three hooks can make the fragment visible: onResume, onHiddenChanged and setUserVisibleHint.
 * Each checks the other two conditions before calling dispatchFirstVisible, whose flag lets only
 * the first call through. The root view is inflated once and cached, so its views survive view
 * recreation. It also implements LoadingListener with a single ProgressDialog that is created on
 * demand and dismissed when the view is destroyed.
 */
package com.example.paychat.homepage;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.paychat.interfaces.LoadingListener;

/**
 * Fragment that loads lazily: onFragmentFirstVisible() runs once per instance, the first time the
 * fragment is resumed and shown (not hidden, and the current page when a pager sets the user
 * visible hint). Subclasses returning 0 from getLayoutRes() inflate in their own onCreateView.
 */
public abstract class LazyLoadBaseFragment extends Fragment implements LoadingListener {

    protected View rootView;
    /**
     * Set once and never reset, so a fragment instance loads on first visibility only once.
     */
    private boolean firstVisibleDone;
    /**
     * Created on the first showLoading and reused afterwards.
     */
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutRes();

    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutRes() == 0) {
            return null;
        }
        // Inflated once and kept, so initView runs once per instance.
        if (rootView == null) {
            // Attached with false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutRes(), container, false);
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // In a pager that uses visible hints, an off-screen page resumes with its hint false and
        // waits for setUserVisibleHint(true).
        if (!isHidden() && getUserVisibleHint()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            dispatchFirstVisible();
        }
    }

    private void dispatchFirstVisible() {
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFragmentFirstVisible();
        }
    }

    //第一次可见时加载数据
    public void onFragmentFirstVisible() {
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down so the dialog does not outlive it.
        dismissLoading();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        // No dialog is shown while detached or while the activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Repeated calls keep a single dialog on screen.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Context returnContext() {
        // Null when the fragment is not attached.
        return getActivity();
    }
}
