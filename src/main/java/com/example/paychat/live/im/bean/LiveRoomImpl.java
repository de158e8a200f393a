/*
 * Wraps LiveRoomService as a process-wide singleton for one live room. Commands such as create,
 * enter, leave and send run on the main thread, go to the service, and the service's code and
 * message are relayed unchanged to the caller's ActionCallback when one is given. Service events
 * arrive through the ILiveRoomServiceDelegate methods and are re-posted onto the delegate
 * handler's thread before reaching the app's ILiveRoomDelegate. Room-scoped state is wiped by
 * clear() before a room is created or entered, and after a destroy or exit completes.
 */
package com.example.paychat.live.im.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.paychat.R;
import com.example.paychat.live.im.interfaces.AbsLiveRoom;
import com.example.paychat.live.im.interfaces.ILiveRoomDelegate;
import com.example.paychat.live.im.interfaces.ILiveRoomServiceDelegate;
import com.example.paychat.live.im.interfaces.LiveRoomCallback;
import com.example.paychat.live.im.interfaces.TXCallback;
import com.tencent.trtc.TRTCCloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveRoomImpl extends AbsLiveRoom implements ILiveRoomServiceDelegate {

    /**
     * Created lazily by sharedInstance and dropped by destroySharedInstance; the constructor is
     * private, so those are the only paths that produce an instance.
     */
    private static LiveRoomImpl sInstance;

    /**
     * Assigned on the main thread by setDelegate and read inside delegate-thread runnables; while
     * it is null, incoming service events are discarded.
     */
    private ILiveRoomDelegate mLiveRoomDelegate;

    /**
     * Both handlers start on the main looper; only mDelegateHandler can be replaced later, through
     * setDelegateHandler.
     */
    private Handler mMainHandler;
    private Handler mDelegateHandler;

    /**
     * Consulted when a room message arrives, to find a stored profile for the sender before
     * building one from the message itself.
     */
    private Map<String, TXUserInfo> mUserInfoMap;
    private Map<String, String>    mSubStreamMap;
    private List<String>           mUserIdList;//按照顺序存储
    /**
     * Used to drop duplicate audience-enter events; clear() empties it with the room state.
     */
    private Set<String>            mAudienceList;

    private String mRoomId;

    /**
     * The service is initialised with the context and then gets this object as its delegate, so
     * service events reach the onRoom methods below from then on.
     */
    private LiveRoomImpl(Context context) {
        mMainHandler = new Handler(Looper.getMainLooper());
        mDelegateHandler = new Handler(Looper.getMainLooper());
        mUserInfoMap = new HashMap<>();
        mSubStreamMap = new HashMap<>();
        mUserIdList = new ArrayList<>();
        mAudienceList = new HashSet<>();

        LiveRoomService.getInstance().init(context);
        LiveRoomService.getInstance().setDelegate(this);

        clear();
    }

    /**
     * Resets everything scoped to one room. The constructor, createRoom and enterRoom call it
     * before a new id is stored, and the destroy and exit callbacks call it whatever code they
     * return.
     */
    private void clear() {
        mRoomId = "";
        mSubStreamMap.clear();
        mUserInfoMap.clear();
        mUserIdList.clear();
        mAudienceList.clear();
    }

    /**
     * Reached only from destroySharedInstance; besides clearing room state, it tears down the
     * TRTCCloud shared instance.
     */
    private void destroy() {
        clear();
        TRTCCloud.destroySharedInstance();
    }

      /**
     * 主线程回调 - 运行在UI线程，可以直接操作UI
     */
    private void runOnMainThread(final Runnable r) {
        // On the main thread the runnable executes immediately and synchronously; from any other
        // thread it is queued, so the caller returns before it runs.
        if (mMainHandler != null) {
            if (mMainHandler.getLooper() == Looper.myLooper()) {
                r.run();
            } else {
                mMainHandler.post(r);
            }
        } else {
            r.run();
        }
    }

    /**
     * 委托线程回调 - 运行在 mDelegateHandler 所在线程
     */
    private void runOnDelegateThread(final Runnable r) {
        // Because setDelegateHandler accepts any handler, including null, events may run inline on
        // whatever thread the service calls back on.
        if (mDelegateHandler != null) {
            if (mDelegateHandler.getLooper() == Looper.myLooper()) {
                r.run();
            } else {
                mDelegateHandler.post(r);
            }
        } else {
            r.run();
        }
    }

    /**
     * Synchronized so two first calls made at once cannot construct two instances; the context
     * matters only on the call that constructs.
     */
    public static synchronized AbsLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LiveRoomImpl(context);
        }
        return sInstance;
    }

    /**
     * The next sharedInstance call after this builds a new object, which initialises the service
     * again.
     */
    public static void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.destroy();
            sInstance = null;
        }
    }

    @Override
    public void setDelegate(final ILiveRoomDelegate delegate) {
        // Called off the main thread, the assignment is posted, so events delivered before that
        // post runs still see the previous delegate, or none.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mLiveRoomDelegate = delegate;
            }
        });
    }

    @Override
    public void setDelegateHandler(Handler handler) {
        // Takes effect at once on the calling thread, unlike setDelegate; runnables already posted
        // to the old handler still run there.
        mDelegateHandler = handler;
    }

    @Override
    public void login() {
        LiveRoomService.getInstance().login();
    }

    @Override
    public void logout(LiveRoomCallback.ActionCallback callback) {

    }


    /**
     * Passes the name and avatar URL to the service; with a null callback the result is simply
     * ignored.
     */
    @Override
    public void setSelfProfile(final String userName, final String avatarURL, final LiveRoomCallback.ActionCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LiveRoomService.getInstance().setSelfProfile(userName, avatarURL, new TXCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (callback != null) {
                            callback.onCallback(code, msg);
                        }
                  }
              });
            }
        });
    }

    @Override
    public void createRoom(final String roomId, final LiveRoomCallback.ActionCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Clearing before storing the id removes state left from any previous room before
                // the service call starts.
                clear();
                mRoomId = roomId;
                // The room name is the live_room string resource followed by the id: if the
                // resource read "Live " and roomId were "1001", the name would be "Live 1001".
                LiveRoomService.getInstance().createRoom(roomId,
                        LiveRoomService.getInstance().getContext().getResources().getString(R.string.live_room) + roomId,
                        "",
                        new TXCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                if (callback != null) {
                                    callback.onCallback(code, msg);
                                }
                        }
                    });
            }
        });
    }

    /**
     * The roomId argument is not passed to the service, which decides itself which room to
     * destroy; state is cleared in the callback whatever code comes back.
     */
    @Override
    public void destroyRoom(String roomId, final LiveRoomCallback.ActionCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LiveRoomService.getInstance().destroyRoom(new TXCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        clear();
                        if (callback != null) {
                            callback.onCallback(code, msg);
                        }
                }
                });
            }
        });
    }

    /**
     * Same reset-then-store order as createRoom; the callback only relays the service result and
     * leaves state as set.
     */
    @Override
    public void enterRoom(final String roomId, final LiveRoomCallback.ActionCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                clear();
                mRoomId = roomId;
                LiveRoomService.getInstance().enterRoom(roomId, new TXCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            if (callback != null) {
                                callback.onCallback(code, msg);
                            }
                    }
                });
            }
        });
    }

    @Override
    public void leaveRoom(final LiveRoomCallback.ActionCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The owner's leave destroys the room while everyone else exits it, and both
                // branches clear state inside the callback regardless of the returned code.
                if (LiveRoomService.getInstance().isOwner()) {
                    LiveRoomService.getInstance().destroyRoom(new TXCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                clear();
                                if (callback != null) {
                                    callback.onCallback(code, msg);
                            }
                        }
                    });
                } else {
                    LiveRoomService.getInstance().exitRoom(new TXCallback() {
                        @Override
                            public void onCallback(int code, String msg) {
                            clear();
                            if (callback != null) {
                                callback.onCallback(code, msg);
                        }
                    }
                });
          }
            }
        });
    }

    /**
     * The text goes to the service as is, and the result code and message come back to the
     * callback unchanged.
     */
    @Override
    public void sendRoomTextMsg(final String message, final LiveRoomCallback.ActionCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LiveRoomService.getInstance().sendRoomTextMsg(message, new TXCallback() {
                  @Override
                    public void onCallback(int code, String msg) {
                        if (callback != null) {
                            callback.onCallback(code, msg);
                    }
                }
                });
            }
        });
    }

    /**
     * cmd and message go to the service as two separate strings, and the result is relayed like
     * the text variant.
     */
    @Override
    public void sendRoomCustomMsg(final String cmd, final String message, final LiveRoomCallback.ActionCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LiveRoomService.getInstance().sendRoomCustomMsg(cmd, message, new TXCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (callback != null) {
                            callback.onCallback(code, msg);
                }
                        }
             });
          }
        });
    }

    /**
     * The delegate is checked when the runnable runs rather than when the event arrives, so a
     * delegate set in between still receives it.
     */
    @Override
    public void onRoomDestroy(final String roomId) {
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mLiveRoomDelegate != null) {
                    mLiveRoomDelegate.onRoomDestroy(roomId);
                }
            }
        });
    }

    @Override
    public void onRoomAnchorEnter(String userId) {
    }

    @Override
    public void onRoomAnchorExit(String userId) {
    }

    /**
     * Enter events for an id already in mAudienceList are dropped. The id is recorded only when a
     * delegate exists, so an enter seen with no delegate is not remembered and a repeat of it is
     * reported later. The delegate receives a new TXUserInfo carrying only the id, avatar URL and
     * name.
     */
    @Override
    public void onRoomAudienceEnter(final TXUserInfo userInfo) {
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mAudienceList.contains(userInfo.getUserId())) {
                  return;
                }
                if (mLiveRoomDelegate != null) {
                    mAudienceList.add(userInfo.getUserId());
                    TXUserInfo info = new TXUserInfo();
                    info.setUserId(userInfo.getUserId());
                    info.setAvatarURL(userInfo.getAvatarURL());
                    info.setUserName(userInfo.getUserName());
                    mLiveRoomDelegate.onAudienceEnter(info);
                }
            }
        });
    }

    @Override
    public void onRoomAudienceExit(final TXUserInfo userInfo) {
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mLiveRoomDelegate != null) {
                    // Removing the id lets a later enter by the same user pass the duplicate check
                    // again; as with enter, nothing is recorded or forwarded without a delegate.
                    mAudienceList.remove(userInfo.getUserId());
                    TXUserInfo info = new TXUserInfo();
                    info.setUserId(userInfo.getUserId());
                    info.setAvatarURL(userInfo.getAvatarURL());
                    info.setUserName(userInfo.getUserName());
                    mLiveRoomDelegate.onAudienceExit(info);
                }
            }
        });
    }

    @Override
    public void onRoomRecvRoomTextMsg(String roomId, final String message, final TXUserInfo userInfo) {
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mLiveRoomDelegate != null) {
                    // A profile stored for the sender wins; otherwise a new TXUserInfo copies the
                    // sender's id, name and avatar, so a sender "u1" missing from the map gets
                    // those incoming fields.
                    TXUserInfo info = mUserInfoMap.get(userInfo.getUserId());
                    if (info == null) {
                        info = new TXUserInfo();
                        info.setUserId(userInfo.getUserId());
                        info.setUserName(userInfo.getUserName());
                        info.setAvatarURL(userInfo.getAvatarURL());
                    }
                    mLiveRoomDelegate.onRecvRoomTextMsg(message, info);
                }
            }
        });
    }

    @Override
    public void onRoomRecvRoomCustomMsg(String roomId, final String cmd, final String message, final TXUserInfo userInfo) {
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mLiveRoomDelegate != null) {
                    // Same profile lookup and fallback as the text handler, with cmd and message
                    // passed through untouched.
                    TXUserInfo info = mUserInfoMap.get(userInfo.getUserId());
                    if (info == null) {
                        info = new TXUserInfo();
                        info.setUserId(userInfo.getUserId());
                        info.setUserName(userInfo.getUserName());
                        info.setAvatarURL(userInfo.getAvatarURL());
                    }
                    mLiveRoomDelegate.onRecvRoomCustomMsg(cmd, message, info);
                }
            }
        });
    }
}
