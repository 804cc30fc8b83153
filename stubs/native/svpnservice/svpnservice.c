/*
 * Stand-in for libsvpnservice, the SSL VPN SDK's native L3VPN tunnel, which can't be had. The
 * natives of SvpnServiceManager go to the Java stand-in vpnnative.Svpn; its events come back
 * through vpnnative.Svpn.notifyUser below, which calls the manager's notifyUser as the real library
 * does.
 */
#include "standin.h"

#define SVPN "vpnnative/Svpn"
#define MANAGER(name) Java_com_garsadex_ssl_l3vpn_service_SvpnServiceManager_##name

JNIEXPORT jint JNICALL MANAGER(svpnInit)(JNIEnv *env, jobject self, jstring runtimeInfo)
{
	return standin_int(env, SVPN, "svpnInit", "(Ljava/lang/Object;Ljava/lang/String;)I", self, runtimeInfo);
}

JNIEXPORT jint JNICALL MANAGER(svpnStart)(JNIEnv *env, jobject self)
{
	return standin_int(env, SVPN, "svpnStart", "(Ljava/lang/Object;)I", self);
}

JNIEXPORT void JNICALL MANAGER(svpnStop)(JNIEnv *env, jobject self)
{
	standin_void(env, SVPN, "svpnStop", "(Ljava/lang/Object;)V", self);
}

JNIEXPORT jstring JNICALL MANAGER(getDnsServer)(JNIEnv *env, jobject self)
{
	return standin_object(env, SVPN, "getDnsServer", "(Ljava/lang/Object;)Ljava/lang/String;", self);
}

/* The stand-in's event: manager.notifyUser(msg, info). */
JNIEXPORT void JNICALL Java_vpnnative_Svpn_notifyUser(JNIEnv *env, jclass cls, jobject manager, jint msg,
		jstring info)
{
	jmethodID notify = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, manager), "notifyUser",
			"(ILjava/lang/String;)V");

	if (notify != NULL)
		(*env)->CallVoidMethod(env, manager, notify, msg, info);
}
