/*
 * Stand-in for the browser that hosts this runtime, which these machines lack: the natives of
 * netscape.applet.EmbeddedObjectNatives, each forwarded to netscape.applet.BrowserStandIn, which
 * prints it; and the VM's natives of netscape.debug.DebugController.
 */
#include <stdarg.h>
#include <jni.h>

static void forward(JNIEnv *env, const char *name, const char *sig, ...)
{
    va_list args;
    jclass cls = (*env)->FindClass(env, "netscape/applet/BrowserStandIn");
    jmethodID method;

    if (cls == NULL)
        return;
    method = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (method == NULL)
        return;
    va_start(args, sig);
    (*env)->CallStaticVoidMethodV(env, cls, method, args);
    va_end(args);
}

JNIEXPORT void JNICALL
Java_netscape_applet_EmbeddedObjectNatives_pShowDocument(JNIEnv *env, jclass natives, jint context,
    jstring url, jstring frameName, jstring useridFrameName)
{
    forward(env, "showDocument", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
        context, url, frameName, useridFrameName);
}

JNIEXPORT void JNICALL
Java_netscape_applet_EmbeddedObjectNatives_pShowStatus(JNIEnv *env, jclass natives, jint context,
    jstring status)
{
    forward(env, "showStatus", "(ILjava/lang/String;)V", context, status);
}

JNIEXPORT void JNICALL
Java_netscape_applet_EmbeddedObjectNatives_pMochaOnLoad(JNIEnv *env, jclass natives, jint context,
    jint objectID)
{
    forward(env, "mochaOnLoad", "(II)V", context, objectID);
}

/* The thread hooks, one per thread: a synchronized java.util.WeakHashMap made when loaded. */
static jobject threadHooks;
static jmethodID mapPut, mapGet;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    jclass weak, collections, map;
    jobject hooks;

    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_8) != JNI_OK)
        return JNI_ERR;
    weak = (*env)->FindClass(env, "java/util/WeakHashMap");
    collections = (*env)->FindClass(env, "java/util/Collections");
    map = (*env)->FindClass(env, "java/util/Map");
    hooks = (*env)->NewObject(env, weak, (*env)->GetMethodID(env, weak, "<init>", "()V"));
    hooks = (*env)->CallStaticObjectMethod(env, collections,
        (*env)->GetStaticMethodID(env, collections, "synchronizedMap",
            "(Ljava/util/Map;)Ljava/util/Map;"), hooks);
    threadHooks = (*env)->NewGlobalRef(env, hooks);
    mapPut = (*env)->GetMethodID(env, map, "put",
        "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    mapGet = (*env)->GetMethodID(env, map, "get", "(Ljava/lang/Object;)Ljava/lang/Object;");
    return JNI_VERSION_1_8;
}

JNIEXPORT void JNICALL
Java_netscape_debug_DebugController_sendInterrupt(JNIEnv *env, jobject controller, jobject thread)
{
    jclass cls = (*env)->GetObjectClass(env, thread);

    (*env)->CallVoidMethod(env, thread, (*env)->GetMethodID(env, cls, "interrupt", "()V"));
}

/* Nothing to plant: DebugController keeps the instruction hooks by PC. */
JNIEXPORT void JNICALL
Java_netscape_debug_DebugController_setInstructionHook0(JNIEnv *env, jobject controller, jobject pc)
{
}

JNIEXPORT jobject JNICALL
Java_netscape_debug_DebugController_setThreadHook(JNIEnv *env, jobject controller, jobject thread,
    jobject hook)
{
    return (*env)->CallObjectMethod(env, threadHooks, mapPut, thread, hook);
}

JNIEXPORT jobject JNICALL
Java_netscape_debug_DebugController_getThreadHook(JNIEnv *env, jobject controller, jobject thread)
{
    return (*env)->CallObjectMethod(env, threadHooks, mapGet, thread);
}
