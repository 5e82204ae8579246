/*
 * Runs the app's MQTT handling against a real Moquette broker started in-process on a free
 * loopback port, with a Paho client playing the backend. An interceptor records every topic filter
 * the app subscribes to in a set that the test thread polls. The order matters: the broker address
 * is set before sign-in, the test waits for all three subscriptions, and only then publishes,
 * first on the user's "app" + id topic and then on the topic ending in /remindexit.
 */
package com.galvitia.engine.helper;

import android.app.Dialog;

import com.galvitia.engine.MyApplication;
import com.galvitia.engine.Screens;
import com.galvitia.engine.activity.MainActivity;

import io.moquette.broker.Server;
import io.moquette.broker.config.IConfig;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Over MQTT, "true" reloads the permissions live and a 100001 message logs the user out with a re-login prompt. */
@RunWith(RobolectricTestRunner.class)
public class MqttHelperTest {

    @Test
    public void permissionsReloadThenForcedLogout() throws Exception {
        // A concurrent set because the interceptor adds from broker threads while the test thread
        // reads it inside idleUntil.
        Set<String> subscribed = ConcurrentHashMap.newKeySet();
        int port;
        // Binding port 0 on loopback gets a free port; the socket is closed before the broker
        // starts so the broker can bind that same port.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty(IConfig.HOST_PROPERTY_NAME, "127.0.0.1");
        config.setProperty(IConfig.PORT_PROPERTY_NAME, String.valueOf(port));
        // The broker opens only the plain TCP port.
        config.setProperty(IConfig.WEB_SOCKET_PORT_PROPERTY_NAME, "disabled");
        config.setProperty(IConfig.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
        // Sessions and subscriptions stay in memory, so nothing is left over between runs.
        config.setProperty(IConfig.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        Server broker = new Server();
        broker.startServer(new MemoryConfig(config), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "subscriptions";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                subscribed.add(msg.getTopicFilter());
            }

            // Session-loop errors are dropped; the test judges only by the recorded subscriptions
            // and the app's state.
            @Override
            public void onSessionLoopError(Throwable error) {
            }
        }));
        // MemoryPersistence keeps the client's in-flight QoS state in memory, so no files are
        // written.
        MqttClient server = new MqttClient("tcp://127.0.0.1:" + port, "engine-server", new MemoryPersistence());
        try {
            Screens.server();
            // Must be set before sign-in, because the login is what starts the app's client.
            System.setProperty("galvitia.mqtt", "tcp://127.0.0.1:" + port);
            // the login starts the app's MQTT client; the company is created after it, so the permissions are not loaded yet
            Screens.signInWithCompany("15700000002", "八组消息公司");
            Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(Screens.idleUntil(() -> subscribed.size() == 3));
            // Proves the permission is not there before the reload message.
            assertFalse(PermissionHelper.getInstance().isPermission("workbench:vehicle:create"));

            server.connect();
            String me = MyApplication.getApplication().getLoginInfo().getId();
            // QoS 0 and not retained, so the app only sees it because it is already subscribed.
            server.publish("app" + me, "true".getBytes("UTF-8"), 0, false);
            assertTrue(Screens.idleUntil(() -> PermissionHelper.getInstance().isPermission("workbench:vehicle:create")));

            // get() throws if no recorded topic ends in /remindexit, which fails the test.
            String exit = subscribed.stream().filter(t -> t.endsWith("/remindexit")).findFirst().get();
            // QoS 2 delivers exactly once.
            server.publish(exit, "{\"code\":100001,\"msg\":\"您的账号已在其他设备登录\"}".getBytes("UTF-8"), 2, false);
            // The null check covers the polls before any dialog exists.
            assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(
                    ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的账号已在其他设备登录")));
            assertTrue(Screens.idleUntil(() -> !MyApplication.getApplication().isLogin()));
        } finally {
            // Guarded because connect may not have run if an earlier assertion threw, and Paho
            // throws on disconnecting a client that is not connected.
            if (server.isConnected()) server.disconnect();
            // Stopped in finally so the port and broker threads are freed even when an assertion
            // fails.
            broker.stopServer();
        }
    }
}
