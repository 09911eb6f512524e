// Stand-in for the JsBridge library (com.apkfuns.jsbridge), which no registry here serves: only the
// members this app calls. Pages call Java through prompt(): injectJs defines
// window.JsBridge.call(module, method, arg), which sends "jsbridge://module.method?arg" as a prompt
// message; callJsPrompt runs the matching public method(String) of a module loaded by loadModule and
// answers the prompt with its result.
package com.apkfuns.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class JsBridge {

    private static final String PROTOCOL = "jsbridge://";

    private static final String INJECT_JS = "javascript:(function(){if(window.JsBridge){return;}"
            + "window.JsBridge={call:function(module,method,arg){"
            + "return prompt('" + PROTOCOL + "'+module+'.'+method+'?'+(arg===undefined?'':arg));}};})()";

    private final Map<String, Object> modules = new HashMap<>();

    private JsBridge() {
    }

    /**
     * Each module is called from the page by its simple class name.
     */
    public static JsBridge loadModule(Object... modules) {
        JsBridge jsBridge = new JsBridge();
        for (Object module : modules) {
            jsBridge.modules.put(module.getClass().getSimpleName(), module);
        }
        return jsBridge;
    }

    /**
     * Defines window.JsBridge in the page; call it once the page has loaded.
     */
    public void injectJs(WebView webView) {
        webView.loadUrl(INJECT_JS);
    }

    /**
     * @return true when the prompt was a bridge call and has been answered
     */
    public boolean callJsPrompt(String message, JsPromptResult result) {
        if (message == null || !message.startsWith(PROTOCOL)) {
            return false;
        }
        String call = message.substring(PROTOCOL.length());
        int argStart = call.indexOf('?');
        String arg = argStart < 0 ? "" : call.substring(argStart + 1);
        String target = argStart < 0 ? call : call.substring(0, argStart);
        int dot = target.lastIndexOf('.');
        Object module = dot < 0 ? null : modules.get(target.substring(0, dot));
        if (module == null) {
            result.confirm("no such module: " + target);
            return true;
        }
        try {
            Method method = module.getClass().getMethod(target.substring(dot + 1), String.class);
            Object value = method.invoke(module, arg);
            result.confirm(value == null ? "" : String.valueOf(value));
        } catch (Exception e) {
            result.confirm("call failed: " + target);
        }
        return true;
    }
}
