/*
 * Runs one MQTT connection on its own thread instead of in a service. startMQTask closes any
 * earlier connection and starts a new thread. That thread connects, subscribes to topics built
 * from the logged-in user's id, company id and token, then sleeps until closeMQTT interrupts it. A
 * payload containing "100001" logs the user out and shows a re-login dialog on the main thread. A
 * payload of "true" reloads permissions. After a lost connection, a single-thread pool retries the
 * connection every five seconds until closeMQTT shuts the pool down.
 */
package com.galvitia.engine.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.presenter.PermissionPresenter;
import com.galvitia.engine.presenter.UserPresenter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * MQTT链接帮助类，不使用服务
 */
public class MqttHelper {

    private static MqttHelper instance;

    public static MqttHelper getInstance() {
        if (instance == null) {
            instance = new MqttHelper();
        }
        return instance;
    }

    /**
     * Built in startMQ and reused by doClientConnection for each reconnect attempt.
     */
    private MqttConnectOptions connOpts;

    /**
     * Filled in connectComplete; closeMQTT uses it to unsubscribe before disconnecting.
     */
    private String[] topicFilter;
    private MqttClient mqttClient;
    /**
     * The thread blocked in startMQ; closeMQTT interrupts it to end that thread.
     */
    private volatile Thread mqThread;

    /**
     * Context for the presenters a message starts, and the dialog host when there is no top
     * activity.
     */
    BaseActivity activity;

    /**
     * Each call starts a new thread that first tears down the previous connection, so calling it
     * twice leaves one active connection.
     */
    public MqttHelper startMQTask(BaseActivity pActivity) {
        activity = pActivity;
        new Thread() {
            @Override
            public void run() {
                //关闭MQTT
                closeMQTT();
                // Recorded after closeMQTT has run, so the next closeMQTT interrupts this thread
                // and not the one just stopped.
                mqThread = Thread.currentThread();
                //重新启动MQTT
                startMQ();

            }
        }.start();
        return instance;

    }

    private void startMQ() {
        try {
            // MemoryPersistence设置clientId的保存形式，默认为以内存保存
            MemoryPersistence persistence = new MemoryPersistence();

            //MQTT的连接设置
            // 随机生成客户端ID
            String clientId = StringUtil.randomStr(6) + System.currentTimeMillis();

            try {
                // If construction throws, mqttClient keeps the null that closeMQTT left,
                // setCallback then throws, and the outer catch ends the thread.
                mqttClient = new MqttClient(Config.Mqtt.BORKER_URL, clientId, persistence);

            } catch (Exception e) {
                e.printStackTrace();
            }
            connOpts = new MqttConnectOptions();
            connOpts.setUserName("bx-engine");
            connOpts.setPassword("YOUR_MQTT_PASSWORD".toCharArray());
            // 设置是否清空session,这里如果设置为false表示服务器会保留客户端的连接记录，这里设置为true表示每次连接到服务器都以新的身份连接
            connOpts.setCleanSession(true);
            // 心跳
            connOpts.setKeepAliveInterval(90);
            // 自动重连
            connOpts.setAutomaticReconnect(true);
            //连接消息回调方法
            mqttClient.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    Logger.d("=========connect success");
                    //连接完成后订阅消息topic
                    String userTopic = "app" + MyApplication.getApplication().getLoginInfo().getId();
                    String companyTopic = "app" + MyApplication.getApplication().getLoginInfo().getCompanyId() + "/" + MyApplication.getApplication().getLoginInfo().getId();
                    String quitTopic = "app/" + MyApplication.getApplication().getToken().substring(7, MyApplication.getApplication().getToken().length()) + "/remindexit";
                    topicFilter = new String[]{userTopic, companyTopic, quitTopic};
                    try {
                        for (int i = 0; i < topicFilter.length; i++) {
                            // The QoS equals the array index: 0 for the user topic, 1 for the
                            // company topic and 2 for the exit-reminder topic.
                            mqttClient.subscribe(topicFilter[i], i);
                            Logger.d("=========connect success" + topicFilter[i]);
                        }
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void connectionLost(Throwable cause) {
                    // Starts five-second polling on top of the client's own automatic reconnect.
                    cause.printStackTrace();
                    //采用断开一段时间再重新链接机制
                    startReconnectTask();
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }

                @Override
                public void messageArrived(String topicName, final MqttMessage message) throws Exception {

                    // Payload bytes are decoded with the platform default charset.
                    final String msg = new String(message.getPayload());
                    Logger.d("=========recevice success" + msg);
                    // Any payload containing "100001" counts as a forced logout; the work is
                    // posted to the main looper because it shows a dialog.
                    if (msg.contains("100001")) {
                        Handler mHandler = new Handler(Looper.getMainLooper());//主线程的handler
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                BaseResult result = new Gson().fromJson(msg, BaseResult.class);//用户强制退出消息
                                // Prefers the current top activity and falls back to the one
                                // passed to startMQTask.
                                Activity thisActivity = ActivityManager.getInstance().getTopActivity();//获取当前页面，直接跳转
                                new UserPresenter(activity).loginOutMqtt();//调用接口退出登录
                                IntentUtil.getInstance().showReLoginDialog(thisActivity == null ? activity : thisActivity, result.getMsg());//重新登录提示
                            }
                        });
                    } else if ("true".equalsIgnoreCase(msg)) {
                        new PermissionPresenter(activity).userPermissions();
                    }

                }
            });
            //连接服务器
            mqttClient.connect(connOpts);
            // Keeps this thread alive; closeMQTT's interrupt throws InterruptedException, which
            // the catch below absorbs so the thread ends.
            Thread.sleep(Long.MAX_VALUE);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops the reconnect polling first, so it cannot reconnect the client while this method
     * disconnects it.
     */
    public void closeMQTT() {
        closeReconnectTask();
        if (mqThread != null) {
            mqThread.interrupt();
            mqThread = null;
        }
        if (mqttClient == null) {
            return;
        }
        try {
            if (topicFilter != null && topicFilter.length > 0) {
                mqttClient.unsubscribe(topicFilter);
            }
            mqttClient.disconnect();
            Logger.i("closeMQTT-" + mqttClient.getClientId());
            // Cleared when disconnect succeeds; after an MqttException the old client is
            // forcibly disconnected, closed and cleared.
            mqttClient = null;
        } catch (MqttException e) {
            e.printStackTrace();
            try {
                // Zero quiesce and disconnect timeouts, and no disconnect packet is sent, before
                // the client is closed.
                mqttClient.disconnectForcibly(0, 0, false);
            } catch (MqttException ignored) {
            }
            try {
                mqttClient.close();
            } catch (MqttException ignored) {
            }
            mqttClient = null;
        }
    }

    /**
     * Non-null while polling is active; it also serves as the "already running" flag.
     */
    private ScheduledExecutorService reconnectPool;

    /**
     * 轮询检查重连
     */
    private synchronized void startReconnectTask() {
        // Repeated connectionLost calls do not start a second pool.
        if (reconnectPool != null) {
            return;
        }
        reconnectPool = Executors.newScheduledThreadPool(1);
        // First attempt runs at once, then every 5000 ms; polling continues after a successful
        // reconnect until closeReconnectTask, and each run just finds the client connected.
        reconnectPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                doClientConnection();
            }
        }, 0, 5 * 1000, TimeUnit.MILLISECONDS);//单位是毫秒，5秒检查一次重连
    }

    private synchronized void closeReconnectTask() {
        if (reconnectPool != null) {
            // shutdownNow also interrupts an attempt that is in progress.
            reconnectPool.shutdownNow();
            reconnectPool = null;
        }
    }

    /**
     * Synchronized on the helper, like starting and stopping the pool; it connects only when the
     * client reports it is not connected.
     */
    private synchronized void doClientConnection() {
        if (!mqttClient.isConnected()) {
            try {
                mqttClient.connect(connOpts);
                Logger.d("mqttAndroidClient-connecting-" + mqttClient.getClientId());
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

}
