// Stand-in for the Cocos2d-x script bridge: no script engine runs here, so it evaluates nothing
// and prints each script it is handed, one line each.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String js) {
        // Only prints; Cocos2d-x evaluates the script.
        System.out.println(js);
        return 0;
    }
}
