/*
 * Base for every request in this package. A subclass calls post with a path and alternating
 * name/value pairs. The request runs through Api.execute, and the answer is always handled back on
 * the main looper in onAnswer. That method picks exactly one of onSuccess or onFail, then calls
 * onFinish. T is read from the subclass's generic superclass, so each task must extend BaseTask
 * directly with a concrete type argument.
 */
package com.calmenix.xspzb.net.task;

import android.os.Handler;
import android.os.Looper;

import com.calmenix.xspzb.net.Api;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.util.JsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

/**
 * 网络任务：后台发出请求，回到主线程关闭进度框，成功时把data转成T交给onSuccess，失败时提示服务器的消息。
 * 服务器的回答为{"code":0,"msg":"...","data":...}，code为0表示成功。
 */
public abstract class BaseTask<T> {
    /**
     * The page that owns the request. Every callback uses it for UI work and checks it for
     * destruction.
     */
    protected final BaseActivity activity;

    public BaseTask(BaseActivity activity) {
        this.activity = activity;
    }

    protected void post(final String path, final Object... params) {
        Api.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    // On IOException, body stays null. Later parsing then fails, and the failure
                    // path reports a network error.
                    body = Api.post(path, params);
                } catch (IOException ignored) {
                }
                final String answer = body;
                // All callbacks touch views, so they are posted to the main looper rather than run
                // on the request thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onAnswer(answer);
                    }
                });
            }
        });
    }

    private void onAnswer(String body) {
        // The dialog is closed before the destroyed check, so it never outlives a page that has
        // gone.
        activity.dismissProgressDialog();
        // A destroyed page gets no callback at all, not even onFinish.
        if (activity.isDestroyed()) return;
        JsonObject json = null;
        try {
            // A null body or text that is not a JSON object throws a RuntimeException. The catch
            // leaves json null.
            json = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        if (json == null) {
            onFail("网络连接失败，请稍后重试");
        } else if (json.get("code").getAsInt() == 0) {
            // For example, HotListTask extends BaseTask<List<HotGirlFriendModel>>, so data is
            // converted to that list type. An anonymous BaseTask<Object> gets Object.
            T data = JsonUtil.Json2T(json.get("data"), ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
            onSuccess(data);
        } else {
            onFail(json.get("msg").getAsString());
        }
        // Runs after either branch, so list pages can always end their loading state.
        onFinish();
    }

    protected abstract void onSuccess(T data);

    /**
     * The default shows the server's msg text. Subclasses override this to route failures
     * elsewhere.
     */
    protected void onFail(String msg) {
        activity.showCustomToast(msg);
    }

    /**
     * Runs after onSuccess or onFail.
     */
    protected void onFinish() {
    }
}
