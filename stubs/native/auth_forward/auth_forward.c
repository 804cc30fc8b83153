/*
 * Stand-in for libauth_forward, the SSL VPN SDK's native EasyApp module, which can't be had. The
 * natives of GarsadexAuthForward (and of AuthNativesManager and DeviceIDManger, which share the
 * library) go to the Java stand-in vpnnative.AuthForward, which keeps the SDK's state and talks to
 * the gateway; its results come back through the natives of vpnnative.AuthForward below, which call
 * the SDK as the real library does: GarsadexAuthForward.vpnCallback, and AuthNativesManager's
 * checkIsAuthorizationed and setAuthorResult.
 */
#include "standin.h"

#define AF "vpnnative/AuthForward"
#define SDK_CLASS(name) Java_com_garsadex_ssl_easyapp_GarsadexAuthForward_##name
#define STR "Ljava/lang/String;"
#define AN(name) Java_com_garsadex_ssl_service_auth_AuthNativesManager_##name
#define AUTHOR_CHECK "(Ljava/lang/Object;" STR "Ljava/util/Map;" STR STR ")" STR

JNIEXPORT jint JNICALL SDK_CLASS(nVpnInit)(JNIEnv *env, jobject self, jlong ip, jint port, jboolean all)
{
	return standin_int(env, AF, "vpnInit", "(JI)I", ip, port);
}

JNIEXPORT jint JNICALL SDK_CLASS(nSetLoginParam)(JNIEnv *env, jobject self, jstring key, jstring value,
		jboolean all)
{
	return standin_int(env, AF, "setLoginParam", "(" STR STR ")I", key, value);
}

JNIEXPORT jint JNICALL SDK_CLASS(nVpnLogin)(JNIEnv *env, jobject self, jint authType, jboolean all)
{
	return standin_int(env, AF, "vpnLogin", "(I)I", authType);
}

JNIEXPORT jint JNICALL SDK_CLASS(nVpnCancelLogin)(JNIEnv *env, jobject self, jboolean all)
{
	return standin_int(env, AF, "vpnCancelLogin", "()I");
}

JNIEXPORT jint JNICALL SDK_CLASS(nVpnLogout)(JNIEnv *env, jobject self, jboolean all)
{
	return standin_int(env, AF, "vpnLogout", "()I");
}

JNIEXPORT jint JNICALL SDK_CLASS(nVpnQuit)(JNIEnv *env, jobject self, jboolean all)
{
	return standin_int(env, AF, "vpnQuit", "()I");
}

JNIEXPORT jint JNICALL SDK_CLASS(nVpnQueryStatus)(JNIEnv *env, jobject self, jboolean all)
{
	return standin_int(env, AF, "vpnQueryStatus", "()I");
}

JNIEXPORT jstring JNICALL SDK_CLASS(nVpnGeterr)(JNIEnv *env, jobject self, jboolean all)
{
	return standin_object(env, AF, "vpnGeterr", "()" STR);
}

JNIEXPORT void JNICALL SDK_CLASS(nVpnSeterr)(JNIEnv *env, jobject self, jstring message, jboolean all)
{
	standin_void(env, AF, "vpnSeterr", "(" STR ")V", message);
}

JNIEXPORT jstring JNICALL SDK_CLASS(nVpnGetVersion)(JNIEnv *env, jobject self, jboolean all)
{
	return standin_object(env, AF, "vpnGetVersion", "()" STR);
}

JNIEXPORT jint JNICALL SDK_CLASS(setMobileId)(JNIEnv *env, jobject self, jstring id)
{
	return standin_int(env, AF, "setMobileId", "(" STR ")I", id);
}

JNIEXPORT jint JNICALL SDK_CLASS(nRegetSmsCode)(JNIEnv *env, jobject self)
{
	return standin_int(env, AF, "regetSmsCode", "()I");
}

JNIEXPORT jstring JNICALL SDK_CLASS(nGetSmsPhoneNum)(JNIEnv *env, jobject self)
{
	return standin_object(env, AF, "smsPhoneNum", "()" STR);
}

JNIEXPORT jstring JNICALL SDK_CLASS(nGetSmsCountdown)(JNIEnv *env, jobject self)
{
	return standin_object(env, AF, "smsCountdown", "()" STR);
}

JNIEXPORT jstring JNICALL SDK_CLASS(nGetLocalRclist)(JNIEnv *env, jobject self, jboolean all)
{
	return standin_object(env, AF, "localRclist", "()" STR);
}

JNIEXPORT jstring JNICALL SDK_CLASS(nGetTwfid)(JNIEnv *env, jobject self)
{
	return standin_object(env, AF, "twfid", "()" STR);
}

JNIEXPORT jstring JNICALL SDK_CLASS(nGetPastAuthEmm)(JNIEnv *env, jobject self)
{
	return standin_object(env, AF, "pastAuthEmm", "()" STR);
}

/* No proxy and no hooking of the app's network calls. */
JNIEXPORT jint JNICALL SDK_CLASS(nGetProxyPort)(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jint JNICALL SDK_CLASS(garsadexHook)(JNIEnv *env, jobject self, jint sdkVersion)
{
	return 0;
}

JNIEXPORT jboolean JNICALL Java_com_garsadex_ssl_service_auth_AuthNativesManager_nAuthNativesManagerInit(
		JNIEnv *env, jobject self, jstring path, jint rank)
{
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_garsadex_ssl_service_auth_AuthNativesManager_nInitCertPublicKeyFile(
		JNIEnv *env, jobject self)
{
	return JNI_TRUE;
}

JNIEXPORT jstring JNICALL Java_com_garsadex_ssl_service_auth_AuthNativesManager_nEncryptoMobileId(
		JNIEnv *env, jobject self, jstring id)
{
	return standin_object(env, AF, "encryptMobileId", "(" STR ")" STR, id);
}

JNIEXPORT jstring JNICALL AN(nEncryptoData)(JNIEnv *env, jobject self, jstring content)
{
	return standin_object(env, AF, "encryptData", "(" STR ")" STR, content);
}

JNIEXPORT jstring JNICALL AN(nDecryptoData)(JNIEnv *env, jobject self, jstring content)
{
	return standin_object(env, AF, "decryptData", "(" STR ")" STR, content);
}

JNIEXPORT jstring JNICALL AN(nRequetAuthorCheck__)(JNIEnv *env, jobject self)
{
	return standin_object(env, AF, "requestAuthorCheck", AUTHOR_CHECK, self, NULL, NULL, NULL, NULL);
}

JNIEXPORT jstring JNICALL AN(nRequetAuthorCheck__Ljava_lang_String_2Ljava_util_Map_2Ljava_lang_String_2Ljava_lang_String_2)(
		JNIEnv *env, jobject self, jstring challenge, jobject vpnParams, jstring time, jstring mobileId)
{
	return standin_object(env, AF, "requestAuthorCheck", AUTHOR_CHECK, self, challenge, vpnParams, time, mobileId);
}

JNIEXPORT jint JNICALL Java_com_garsadex_ssl_common_DeviceIDManger_storeDeviceId(JNIEnv *env, jobject self,
		jstring macMd5, jstring mobileId, jstring deviceName)
{
	return 0;
}

/* The stand-in's result: GarsadexAuthForward.vpnCallback(result, authType). */
JNIEXPORT void JNICALL Java_vpnnative_AuthForward_vpnCallback(JNIEnv *env, jclass cls, jint result, jint authType)
{
	jclass sdk = (*env)->FindClass(env, "com/garsadex/ssl/easyapp/GarsadexAuthForward");
	jmethodID callback;

	if (sdk == NULL)
		return;
	callback = (*env)->GetStaticMethodID(env, sdk, "vpnCallback", "(II)V");
	if (callback != NULL)
		(*env)->CallStaticVoidMethod(env, sdk, callback, result, authType);
}

/* After a login: AuthNativesManager.getInstance().checkIsAuthorizationed(). */
JNIEXPORT void JNICALL Java_vpnnative_AuthForward_checkAuthorization(JNIEnv *env, jclass cls)
{
	jclass manager = (*env)->FindClass(env, "com/garsadex/ssl/service/auth/AuthNativesManager");
	jmethodID getInstance, check;
	jobject instance;

	if (manager == NULL)
		return;
	getInstance = (*env)->GetStaticMethodID(env, manager, "getInstance",
			"()Lcom/garsadex/ssl/service/auth/AuthNativesManager;");
	if (getInstance == NULL)
		return;
	instance = (*env)->CallStaticObjectMethod(env, manager, getInstance);
	check = (*env)->GetMethodID(env, manager, "checkIsAuthorizationed", "()V");
	if (instance != NULL && check != NULL)
		(*env)->CallVoidMethod(env, instance, check);
}

/* An authorization check's answer: manager.setAuthorResult(ret, interval, rank, true). */
JNIEXPORT void JNICALL Java_vpnnative_AuthForward_authorResult(JNIEnv *env, jclass cls, jobject manager, jint ret,
		jint interval, jint rank)
{
	jmethodID result = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, manager), "setAuthorResult",
			"(IIIZ)V");

	if (result != NULL)
		(*env)->CallVoidMethod(env, manager, result, ret, interval, rank, JNI_TRUE);
}
