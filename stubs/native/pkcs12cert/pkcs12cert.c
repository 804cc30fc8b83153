/*
 * Stand-in for libpkcs12cert, the SSL VPN SDK's native PKCS#12 helper, which can't be had: the
 * natives of PKCS12Cert go to the Java stand-in vpnnative.Pkcs12.
 */
#include "standin.h"

#define STR "Ljava/lang/String;"

JNIEXPORT jstring JNICALL Java_com_garsadex_ssl_service_auth_PKCS12Cert_getCertSubject(JNIEnv *env, jobject self,
		jstring path, jstring password)
{
	return standin_object(env, "vpnnative/Pkcs12", "getCertSubject", "(" STR STR ")" STR, path, password);
}

JNIEXPORT jint JNICALL Java_com_garsadex_ssl_service_auth_PKCS12Cert_dumpCert(JNIEnv *env, jobject self,
		jstring path, jstring target, jstring oldPassword, jstring newPassword)
{
	return standin_int(env, "vpnnative/Pkcs12", "dumpCert", "(" STR STR STR STR ")I", path, target, oldPassword,
			newPassword);
}
