/*
 * Shared by the JNI stand-ins under stubs/native (the SSL VPN SDK's native libraries, which can't
 * be had): a native method hands its arguments to a static method of its Java stand-in class and
 * returns that method's answer. FindClass looks through the class loader of the calling class, so
 * the stand-in of the same (Robolectric sandbox) loader is found. A Java exception stays pending
 * and is thrown on return to Java.
 */
#ifndef STANDIN_H
#define STANDIN_H

#include <jni.h>
#include <stdarg.h>

static inline jmethodID standin_method(JNIEnv *env, const char *cls, const char *name, const char *sig,
		jclass *found)
{
	*found = (*env)->FindClass(env, cls);
	return *found == NULL ? NULL : (*env)->GetStaticMethodID(env, *found, name, sig);
}

static inline jint standin_int(JNIEnv *env, const char *cls, const char *name, const char *sig, ...)
{
	jclass c;
	jmethodID m = standin_method(env, cls, name, sig, &c);
	jint ret;
	va_list args;

	if (m == NULL)
		return -1;
	va_start(args, sig);
	ret = (*env)->CallStaticIntMethodV(env, c, m, args);
	va_end(args);
	return ret;
}

static inline jobject standin_object(JNIEnv *env, const char *cls, const char *name, const char *sig, ...)
{
	jclass c;
	jmethodID m = standin_method(env, cls, name, sig, &c);
	jobject ret;
	va_list args;

	if (m == NULL)
		return NULL;
	va_start(args, sig);
	ret = (*env)->CallStaticObjectMethodV(env, c, m, args);
	va_end(args);
	return ret;
}

static inline void standin_void(JNIEnv *env, const char *cls, const char *name, const char *sig, ...)
{
	jclass c;
	jmethodID m = standin_method(env, cls, name, sig, &c);
	va_list args;

	if (m == NULL)
		return;
	va_start(args, sig);
	(*env)->CallStaticVoidMethodV(env, c, m, args);
	va_end(args);
}

#endif
