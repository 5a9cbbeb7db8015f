/*
 * A landscape screen that streams the camera and microphone over RTMP to the URL passed in the
 * intent, and shows the recording state and elapsed time. onCreate sets the AutoSize design size,
 * binds the views and creates the pusher with its observer. onStart calls startPush each time the
 * screen becomes visible. The observer's status callbacks set isLiveSuccess and start or cancel
 * message 30 on the handler, a once-per-second tick that advances startTime and redraws the clock
 * and the blinking indicator. Stopping first asks the server to end the session by id, while going
 * back or pausing only posts a refresh event and finishes; both switch AutoSize back to portrait
 * design sizes.
 */
package com.bradalio.jkt.view.activity.invigilator;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.Callback;
import com.bradalio.jkt.custom.ConfirmDialog;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.MessageEvent;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ProgressDialogUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播主页面
 */

public class LivePushActivity extends BaseActivity {

    /**
     * Created in RTMP mode in onCreate and driven by startPush, onStop and onDestroy; all status
     * changes come back through the observer set on it.
     */
    private V2TXLivePusher mLivePusher;

    /**
     * Read from the "rtmp" intent extra; startPush refuses to start when it is empty.
     */
    private String pushUrl;

    private PromptBoxDialog promptBoxDialog;

    /**
     * Shown while connecting or reconnecting; every show and dismiss is guarded by isDestroyed so
     * it is never touched on a destroyed activity.
     */
    private KProgressHUD kProgressHUD;

    private TextView tvState;

    private ImageView ivState;

    /**
     * Read from the "id" intent extra and sent as liveId to the stop endpoint.
     */
    private String id;

    /**
     * Seconds shown on the clock, incremented only by the handler tick; nothing in this class
     * resets it, so after a reconnect the count continues from where it stopped.
     */
    private int startTime = 0;

    TXCloudVideoView pusherTxCloudView;

    TextView tvStop, tvPause, tvTime;

    /**
     * Kept as a field so that stop() and showNoteDialog can switch the design size back to
     * portrait before finishing.
     */
    private AutoSizeConfig instance;

    /**
     * True only between a ConnectSuccess status and the next status or error callback; the tick
     * draws the green "录制中" state only while it is true.
     */
    boolean isLiveSuccess = false;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Configured before super.onCreate and setContentView so the layout is sized against
        // landscape design dimensions: 1024x650 on a pad, 667x375 on a phone, scaled by width.
        instance = AutoSizeConfig.getInstance();
        if (MyUtils.isPad(this)) {
            // 平板
            instance.setDesignWidthInDp(1024);
            instance.setDesignHeightInDp(650);
        } else {
            // 手机
            instance.setDesignWidthInDp(667);
            instance.setDesignHeightInDp(375);
        }
        instance.setExcludeFontScale(true);//禁止系統字體
        instance.setBaseOnWidth(true);
        super.onCreate(savedInstanceState);
        // Landscape matches both the design size above and the landscape encoder mode set in
        // startPush.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_live);
        pusherTxCloudView = findViewById(R.id.pusher_tx_cloud_view);
        tvStop = findViewById(R.id.tv_stop);
        tvPause = findViewById(R.id.tv_pause);
        tvTime = findViewById(R.id.tv_time);
        tvState = findViewById(R.id.tv_state);
        ivState = findViewById(R.id.iv_state);
        // Both buttons go through onViewClick, which dispatches on the view id.
        findViewById(R.id.tv_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });
        findViewById(R.id.tv_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Log.e("LivePusherActivity", "onCreate");
        promptBoxDialog = new PromptBoxDialog(this);
        kProgressHUD = ProgressDialogUtils.create(this, "连接中...");
        pushUrl = getIntent().getStringExtra("rtmp");
        id = getIntent().getStringExtra("id");
        // The observer is attached here, before onStart triggers the first startPush, so no status
        // callback is missed.
        mLivePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        mLivePusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public void onError(int code, String msg, Bundle extraInfo) {
                super.onError(code, msg, extraInfo);
                Log.e("LivePusherActivity", "onError " + msg);
                // On an error the retry dialog appears and pending ticks are removed, which
                // freezes the clock; isLiveSuccess is left as it was.
                showRePushDialog("网络连接失败，请重试。");
                if (handler != null) {
                    handler.removeMessages(30);
                }
                if (!isDestroyed() && kProgressHUD != null && kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
            }

            @Override
            public void onWarning(int code, String msg, Bundle extraInfo) {
                super.onWarning(code, msg, extraInfo);
                Log.e("LivePusherActivity", "onWarning " + msg);
            }

            @Override
            public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
                super.onPushStatusUpdate(status, msg, extraInfo);
                Log.e("LivePusherActivity", "onPushStatusUpdate " + status + "-" + msg);
                if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess) {
                    // 推流成功
                    isLiveSuccess = true;
                    // The first tick runs 1000 ms after the connection succeeds; after that the
                    // handler schedules each following tick itself.
                    Message msgd = handler.obtainMessage(30);
                    handler.sendMessageDelayed(msgd, 1000);
                    if (!isDestroyed() && kProgressHUD != null && kProgressHUD.isShowing()) {
                        kProgressHUD.dismiss();
                    }
                } else if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected) {
                    // 推流断开，提示重新连接
                    isLiveSuccess = false;
                    // On disconnect the clock stops, the status turns red with the failure icon,
                    // the HUD is hidden and the user chooses between reconnecting and leaving.
                    if (handler != null) {
                        handler.removeMessages(30);
                    }
                    tvState.setText("未录制");
                    tvState.setTextColor(Color.parseColor("#DD3D27"));
                    ivState.setImageResource(R.mipmap.record_fail);
                    ivState.setVisibility(View.VISIBLE);
                    if (!isDestroyed() && kProgressHUD != null && kProgressHUD.isShowing()) {
                        kProgressHUD.dismiss();
                    }
                    showRePushDialog("与服务器断开连接，请重试。");
                } else if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusReconnecting) {
                    // Unlike a disconnect, reconnecting shows a toast and keeps the HUD up with no
                    // dialog, so the pusher is left to retry on its own.
                    isLiveSuccess = false;
                    ToastUtils.showToast("重连服务器中...");
                    if (handler != null) {
                        handler.removeMessages(30);
                    }
                    if (!isDestroyed() && kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                    tvState.setText("未录制");
                    tvState.setTextColor(Color.parseColor("#DD3D27"));
                    ivState.setImageResource(R.mipmap.record_fail);
                    ivState.setVisibility(View.VISIBLE);
                } else {
                    // Any other status is treated like reconnecting but without the toast: the
                    // clock stops, the HUD shows and the state turns red.
                    isLiveSuccess = false;
                    if (handler != null) {
                        handler.removeMessages(30);
                    }
                    if (!isDestroyed() && kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                    tvState.setText("未录制");
                    tvState.setTextColor(Color.parseColor("#DD3D27"));
                    ivState.setImageResource(R.mipmap.record_fail);
                    ivState.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A new dialog is built on every call. Result 1, the "重新连接" button, runs startPush again from
     * the start; any other result finishes the activity through ActivityManagerUtils.
     */
    private void showRePushDialog(String content) {
        ConfirmDialog confirmDialog = new ConfirmDialog(LivePushActivity.this, new Callback() {
            @Override
            public void callback(int result) {
                if (result == 1) {
                    startPush();
                } else {
                    ActivityManagerUtils.getInstance().finishActivity(LivePushActivity.this);
                }
            }
        });
        TextView cancle = confirmDialog.getCancleBtn();
        TextView confirm = confirmDialog.getConfirmBtn();
        cancle.setText("返回");
        confirm.setText("重新连接");
        confirmDialog.setTitle("提示");
        confirmDialog.setContent(content);
        confirmDialog.show();
    }


    /**
     * Removes whole hours, then whole minutes, and formats what is left. For example, 3725 gives 1
     * hour, leaving 125, which gives 2 minutes, leaving 5, so the result is "01:02:05". Fields
     * wider than two digits are printed in full.
     */
    public static String secondsToHMS(int seconds) {
        // Convert the seconds to hours, minutes, and seconds
        int hours = (int) TimeUnit.SECONDS.toHours(seconds);
        seconds -= TimeUnit.HOURS.toSeconds(hours);

        int minutes = (int) TimeUnit.SECONDS.toMinutes(seconds);
        seconds -= TimeUnit.MINUTES.toSeconds(minutes);

        // Format the result as HH:MM:SS
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Override
    protected void onStart() {
        // The landscape sizes are applied again because autoConfig, stop and showNoteDialog switch
        // them to portrait. Because startPush runs on every start, streaming resumes after onStop
        // has torn it down.
        AutoSizeConfig instance = AutoSizeConfig.getInstance();
        if (MyUtils.isPad(this)) {
            // 平板
            instance.setDesignWidthInDp(1024);
            instance.setDesignHeightInDp(650);
        } else {
            // 手机
            instance.setDesignWidthInDp(667);
            instance.setDesignHeightInDp(375);
        }
        instance.setExcludeFontScale(true);//禁止系統字體
        instance.setBaseOnWidth(true);
        super.onStart();
        Log.e("LivePusherActivity", "onStart");
        startPush();
    }

    /**
     * 开始推流
     */
    private void startPush() {
        // With no URL, a failure dialog is shown and the camera, microphone and HUD are never
        // started.
        if (MyUtils.isStringEmpty(pushUrl)) {
            promptBoxDialog.setContent("录制失败，录制地址获取失败。");
            promptBoxDialog.show();
            return;
        }
        if (!isDestroyed() && kProgressHUD != null) {
            kProgressHUD.show();
        }
        // The render view must be set before startCamera so that the preview has a surface to draw
        // on.
        mLivePusher.setRenderView(pusherTxCloudView);
        // 启动摄像头预览
        mLivePusher.startCamera(false);
        //开启本地音频采集和发布
        mLivePusher.startMicrophone();
        // Encodes at 960x540 in landscape mode, which matches the forced screen orientation.
        V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540);
        param.videoResolutionMode = V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape;
        mLivePusher.setVideoQuality(param);
        // A return code of 0 only means the push request was accepted; the actual connection
        // result arrives later through onPushStatusUpdate. Any other code releases the camera and
        // microphone and shows the code to the user.
        int code = mLivePusher.startPush(pushUrl);
        Log.e("LivePusherActivity", code + "start");
        if (code == 0) {
            tvPause.setVisibility(View.VISIBLE);
            tvStop.setVisibility(View.VISIBLE);
        } else {
            mLivePusher.stopPush();
            mLivePusher.stopCamera();
            mLivePusher.stopMicrophone();
            promptBoxDialog.setContent("录制失败，错误码：" + code);
            promptBoxDialog.show();
        }
    }

    /**
     * 显示结束录制提示框
     */
    private void showStopDialog() {
        // Only result 1 ends the session through stop(); any other result just closes the dialog
        // and leaves streaming running.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new Callback() {
            @Override
            public void callback(int result) {
                if (result == 1) {
                    stop();
                }
            }
        });
        confirmDialog.setTitle("提示");
        confirmDialog.setContent("结束录制后不可重新开始，是否结束？");
        confirmDialog.show();
    }

    /**
     * 结束录制
     */
    private void stop() {
        // The HUD is dismissed before the request, and this call neither stops the pusher nor the
        // tick; the pusher is released later in onStop and onDestroy.
        if (!isDestroyed() && kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("liveId", id);
        // Success requires the "code" field to equal the string "0"; any other value shows the
        // server's "message" field. A missing field or a body that is not valid JSON throws
        // JSONException and shows the generic failure text.
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/jkt/live/stop", params, false, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                promptBoxDialog.setContent("服务器忙，请重试");
                promptBoxDialog.show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("code").equals("0")) {
                        // 成功
                        ToastUtils.showToast("结束成功");
                        MessageEvent messageEvent = MessageEvent.getInstance("刷新监考列表");
                        EventBus.getDefault().post(messageEvent);
                        // Switches the design size to portrait before finishing so that the
                        // screens shown next are laid out for portrait.
                        if (MyUtils.isPad(LivePushActivity.this)) {
                            // 平板
                            instance.setDesignWidthInDp(650);
                            instance.setDesignHeightInDp(1024);
                        } else {
                            // 手机
                            instance.setDesignWidthInDp(375);
                            instance.setDesignHeightInDp(667);
                        }
                        ActivityManagerUtils.getInstance().finishActivity(LivePushActivity.this);
                    } else {
                        String message = (String) jsonObject.get("message");
                        promptBoxDialog.setContent(message);
                        promptBoxDialog.setTitle("结束失败");
                        promptBoxDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    promptBoxDialog.setContent("结束失败,请重试");
                    promptBoxDialog.setTitle("结束失败");
                    promptBoxDialog.show();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to a confirm dialog; leaving that way does not call the stop
        // endpoint.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showNoteDialog("正在录制中，是否返回？");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The pause button and the back key share this method. Confirming posts the refresh event,
     * switches to portrait sizes and finishes, and the pusher is torn down by onStop and
     * onDestroy. Cancelling leaves streaming untouched.
     */
    private void showNoteDialog(String content) {
        if (!isDestroyed() && kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new Callback() {
            @Override
            public void callback(int result) {
                if (result == 1) {
                    MessageEvent messageEvent = MessageEvent.getInstance("刷新监考列表");
                    EventBus.getDefault().post(messageEvent);
                    if (MyUtils.isPad(LivePushActivity.this)) {
                        // 平板
                        instance.setDesignWidthInDp(650);
                        instance.setDesignHeightInDp(1024);
                    } else {
                        // 手机
                        instance.setDesignWidthInDp(375);
                        instance.setDesignHeightInDp(667);
                    }
                    ActivityManagerUtils.getInstance().finishActivity(LivePushActivity.this);
                }
            }
        });
        confirmDialog.setTitle("提示");
        confirmDialog.setContent(content);
        confirmDialog.show();
    }

    @Override
    protected void onStop() {
        if (!isDestroyed() && kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
        Log.e("LivePusherActivity", "onStop");
        super.onStop();
        // isPushing returns 1 while a push is active; in that case the push, camera, microphone
        // and local recording are all stopped when the screen leaves the foreground.
        if (mLivePusher.isPushing() == 1) {
            mLivePusher.stopPush();
            mLivePusher.stopCamera();
            mLivePusher.stopMicrophone();
            mLivePusher.stopLocalRecording();
        }
    }


    @Override
    protected void onDestroy() {
        Log.e("LivePusherActivity", "onDestroy");
        // Portrait sizes are restored before super.onDestroy, whichever way the activity ends.
        autoConfig();
        super.onDestroy();
        if (mLivePusher.isPushing() == 1) {
            mLivePusher.stopPush();
            mLivePusher.stopCamera();
            mLivePusher.stopMicrophone();
            mLivePusher.stopLocalRecording();
        }
        // Pending ticks are dropped so the self-rescheduling handler stops touching views after
        // the activity is destroyed.
        if (handler != null) {
            handler.removeMessages(30);
        }
    }


    /**
     * Sets the portrait counterpart of the onCreate sizes, with width and height swapped: 650x1024
     * on a pad and 375x667 on a phone.
     */
    private void autoConfig() {
        AutoSizeConfig instance = AutoSizeConfig.getInstance();
        if (MyUtils.isPad(this)) {
            // 平板
            instance.setDesignWidthInDp(650);
            instance.setDesignHeightInDp(1024);
        } else {
            // 手机
            instance.setDesignWidthInDp(375);
            instance.setDesignHeightInDp(667);
        }
        instance.setExcludeFontScale(true);//禁止系統字體
        instance.setBaseOnWidth(true);
    }

    // 每秒刷新录制时长与录制状态
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 30 is handled; it is the id that every start, stop and removeMessages
            // call in this class uses.
            if (msg.what == 30) {
                // The clock advances even when the connection is not live, but the green state is
                // drawn only while isLiveSuccess is true. For example, when startTime goes from 5
                // to 6 the clock shows 00:00:06 and the icon is visible because 6 is even; on the
                // next tick it is hidden, so the icon blinks once a second.
                startTime++;
                String time = secondsToHMS(startTime);
                if (isLiveSuccess) {
                    tvState.setText("录制中");
                    tvState.setTextColor(Color.parseColor("#0ea603"));
                    ivState.setImageResource(R.mipmap.record_success);
                    if (startTime % 2 == 0) {
                        ivState.setVisibility(View.VISIBLE);
                    } else {
                        ivState.setVisibility(View.INVISIBLE);
                    }
                }
                tvTime.setText(time);
                // Each tick schedules the next one, so the chain runs until removeMessages(30) is
                // called.
                Message message = handler.obtainMessage(30);
                handler.sendMessageDelayed(message, 1000);
            }
            // Returning false lets the Handler's own handleMessage run as well; that method is not
            // overridden here.
            return false;
        }
    });


    /**
     * The local id is the clicked view's id and hides the liveId field of the same name within
     * this method.
     */
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_pause) {
            showNoteDialog("正在录制中，是否暂停？");
        } else if (id == R.id.tv_stop) {
            showStopDialog();
        }
    }
}
