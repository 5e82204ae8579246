/*
 * Attaches one trace layer to a map view at construction, then draws, clears and detaches trace
 * overlays on it and passes engine animation messages to a TraceAnimationListener. Callers
 * register handlers with a() before adding overlays with a(TraceOptions), which queues a
 * background task. c(TraceOverlay) converts the points to Mercator GeoPoints and pushes them, with
 * style, into the layer. Messages 65302 and 65303 reach the inner handler a, which reads
 * animationListener on every message. c() unregisters both ids, removes the layer and drops the
 * listener.
 */
package com.baidu.mapsdkplatform.comapi.map.a;

import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;
import com.baidu.platform.comapi.map.af;
import com.baidu.platform.comapi.map.ao;
import com.baidu.platform.comapi.map.aq;
import com.baidu.platform.comapi.util.h;
import com.baidu.platform.comapi.util.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages one trace layer on either a MapSurfaceView or a MapTextureView. mapViewType records
 * which view was used, so removal goes to the same view the layer was added to.
 */
public class c {

    /**
     * 地图视图中的基础地图对象
     */
    com.baidu.mapsdkplatform.comapi.map.c b;

    /**
     * 地图类型(1: MapSurfaceView, 2: MapTextureView)
     */
    private int mapViewType = 1;

    /**
     * 地图的普通 SurfaceView 视图
     */
    private MapSurfaceView surfaceView;

    /**
     * 地图的 TextureView 视图
     */
    private MapTextureView textureView;

    /**
     * 轨迹图层对象
     */
    com.baidu.mapsdkplatform.comapi.map.a.a a;

    /**
     * 轨迹覆盖物的监听器
     */
    private b overlayListener;

    /**
     * 轨迹动画监听实现类
     */
    private TraceAnimationListener animationListener;

    /**
     * 消息处理器
     */
    private a messageHandler = new a();

    /**
     * A null view returns at once and leaves the layer null, so b(), b(TraceOverlay) and
     * c(TraceOverlay) later return without doing anything.
     */
    public c(MapSurfaceView surfaceView) {
        if (surfaceView == null) {
            return;
        }
        this.a = new com.baidu.mapsdkplatform.comapi.map.a.a();
        this.surfaceView = surfaceView;
        this.b = surfaceView.getBaseMap();
        this.surfaceView.addOverlay(this.a);
        this.a.SetOverlayShow(true);
        // 1 selects surfaceView and 2 selects textureView when the layer is removed.
        mapViewType = 1;
    }

    public c(MapTextureView textureView) {
        if (textureView == null) {
            return;
        }
        this.a = new com.baidu.mapsdkplatform.comapi.map.a.a();
        this.textureView = textureView;
        this.b = textureView.getBaseMap();
        this.textureView.addOverlay(this.a);
        this.a.SetOverlayShow(true);
        mapViewType = 2;
    }

    /**
     * Removes the layer from whichever view mapViewType names. It returns false when the argument
     * or layer is null or the recorded view is missing, and otherwise returns removeOverlay's
     * result.
     */
    private boolean a(TraceOverlay traceOverlay) {
        if (traceOverlay == null || a == null) {
            return false;
        }
        if (mapViewType == 1 && surfaceView != null) {
            return this.surfaceView.removeOverlay(this.a);
        }
        if (mapViewType == 2 && textureView != null) {
            return this.textureView.removeOverlay(this.a);
        }
        return false;
    }

    /**
     * 清除轨迹
     * @param traceOverlay 轨迹覆盖物
     */
    final void b(TraceOverlay traceOverlay) {
        // The layer is emptied on the caller's thread before task f is built with this manager and
        // the overlay and handed to the executor from i.b().
        if (traceOverlay == null || a == null) {
            return;
        }
        //1、更新绘制图层
        a.clear();
        //2、异步执行清除任务
        i.b().execute(new f(this, traceOverlay));
    }

    /**
     * 绘制轨迹
     * @param traceOverlay 轨迹覆盖物
     */
    final void c(TraceOverlay traceOverlay) {
        // Any non-zero animation time, negative included, turns animation on; the raw time goes to
        // the layer and the flag goes into param.c.
        if (a == null || traceOverlay == null) {
            return;
        }
        boolean isAnimation = traceOverlay.getAnimationTime() != 0;
        a.a(isAnimation, traceOverlay.getAnimationTime());
        // Only color and width come from the overlay; every other style value is a fixed literal
        // here.
        af param = new af(new ao().a(-15794282).b(14));
        param.a(d(traceOverlay));
        param.a(new aq().d(1032).a(traceOverlay.getColor()).b(traceOverlay.getWidth()));
        param.c = isAnimation;
        //更新地图绘制图层
        a.a(param);
    }

    /**
     * 经纬度坐标点转换 Mercator坐标点
     * @param traceOverlay  轨迹覆盖物
     * @return 返回List<GeoPoint>列表
     */
    private List<GeoPoint> d(TraceOverlay traceOverlay) {
        // Converts each LatLng in order with CoordUtil.ll2mc, so the result has the same length
        // and order as getPoints(). An empty list gives an empty result, and a null list gives
        // null.
        if (traceOverlay == null || traceOverlay.getPoints() == null) {
            return null;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<GeoPoint> geoPoints = new ArrayList<>();
        for (LatLng ll : traceOverlay.getPoints()) {
            GeoPoint geoPoint = CoordUtil.ll2mc(ll);
            geoPoints.add(geoPoint);
            builder.include(ll);
        }
        return geoPoints;
    }

    /**
     * 获取轨迹的起点
     * @param traceOverlay 轨迹覆盖物
     * @return 轨迹的起点 Mercator 坐标点
     */
    final GeoPoint e(TraceOverlay traceOverlay) {
        // Only a null list is guarded; an empty list makes get(0) throw IndexOutOfBoundsException,
        // so callers need at least one point.
        if (traceOverlay == null || traceOverlay.getPoints() == null) {
            return null;
        }
        return CoordUtil.ll2mc(traceOverlay.getPoints().get(0));
    }

    /**
     * 添加轨迹覆盖物
     * @param traceOptions 参数选项
     * @return 返回Trace覆盖物
     */
    public TraceOverlay a(TraceOptions traceOptions) {
        // Returns the same object getOverlay() gives, after attaching the listener and queuing
        // task e, so the overlay can come back before that task has run.
        if (traceOptions == null) {
            return null;
        }
        TraceOverlay overlay = traceOptions.getOverlay();
        // overlayListener stays null until a() runs. a() must therefore be called before adding overlays
        // if they are to get this listener.
        overlay.mListener = overlayListener;
        i.b().execute(new e(this, overlay));
        return overlay;
    }

    /**
     * 消息接收处理
     */
    private class a extends h {
        a() {
            super(Looper.getMainLooper());
        }
        @Override
        public void a(Message message) {
            // arg2 of 1 triggers onTraceAnimationFinish. Otherwise arg1 is accepted only in
            // 1..1000 and reduced by integer division by 10, so 1000 reports 100, 537 reports 53
            // and 5 reports 0. Values outside that range are ignored.
            if(message.what == 65302) { //动画更新
                if(message.arg2 == 1) {
                    if(c.this.animationListener != null) {
                        c.this.animationListener.onTraceAnimationFinish();
                    }
                } else {
                    if(message.arg1 > 0 && message.arg1 <= 1000) {
                        if(c.this.animationListener != null) {
                            c.this.animationListener.onTraceAnimationUpdate(message.arg1 / 10);
                        }
                    }
                }

            } else if(message.what == 65303) {
                if(c.this.animationListener != null) {
                    LatLng latLng = CoordUtil.mc2ll(new GeoPoint(message.arg2, message.arg1));
                    c.this.animationListener.onTraceUpdatePosition(latLng);
                }
            }
        }
    }

    /**
     * 注册消息监听器
     */
    public void a() {
        // A second call creates a new d, so overlays added earlier keep the old listener object
        // and later ones get the new one.
        overlayListener = new d(this);
        // Both ids share messageHandler, so c() must unregister the same pair.
        com.baidu.platform.comjni.engine.MessageProxy.registerMessageHandler(65302, messageHandler);
        com.baidu.platform.comjni.engine.MessageProxy.registerMessageHandler(65303, messageHandler);
    }

    /**
     * 设置轨迹动画监听
     * @param animationListener 轨迹动画监听
     */
    public void a(TraceAnimationListener animationListener) {
        // Can be replaced at any time; null silences all callbacks, because the handler checks the
        // field on each message.
        this.animationListener = animationListener;
    }

    /**
     * 清除轨迹图层
     */
    public void b() {
        // Only empties the layer; unlike b(TraceOverlay), it queues no task and leaves the layer
        // attached.
        if (this.a == null) {
            return;
        }
        this.a.clear();
    }

    /**
     * 回收轨迹管理
     */
    public void c() {
        com.baidu.platform.comjni.engine.MessageProxy.unRegisterMessageHandler(65302, messageHandler);
        com.baidu.platform.comjni.engine.MessageProxy.unRegisterMessageHandler(65303, messageHandler);
        // After a null-view constructor, mapViewType keeps its default of 1 and surfaceView is
        // null, so nothing is removed and only the handlers are unregistered.
        if (this.mapViewType == 1 && this.surfaceView != null) {
            this.surfaceView.removeOverlay(a);
        } else if (this.mapViewType == 2) {
            if(this.textureView != null) {
                this.textureView.removeOverlay(a);
            }
        }
        // The handler checks animationListener for null, so messages still queued are dropped after
        // this.
        if(this.animationListener != null) {
            this.animationListener = null;
        }
    }
}
