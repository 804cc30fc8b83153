/*
 * Stand-in for libhttps, the SSL VPN SDK's native HTTPS transport, which can't be had:
 * HttpConnect.httpRquest goes to the Java stand-in vpnnative.Https, which sends the request and
 * returns the raw response.
 */
#include "standin.h"

JNIEXPORT jstring JNICALL Java_com_garsadex_ssl_service_utils_network_HttpConnect_httpRquest(JNIEnv *env,
		jobject self, jstring uri, jstring cookie, jstring msg, jint post, jstring version)
{
	return standin_object(env, "vpnnative/Https", "httpRquest",
			"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;)Ljava/lang/String;",
			uri, cookie, msg, post, version);
}
