/* Stand-in for the game's native library (libgame.so): answers Test's native methods from system
 * properties that a run or a test sets (game.data.<type>, game.changeAccount, game.loginStatus)
 * and prints the file callbacks it gets on Java's System.out. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring property(JNIEnv *env, const char *key) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, key));
}

/* the property's value as a C string in buf, "" when unset */
static const char *value(JNIEnv *env, const char *key, char *buf, size_t size) {
	jstring s = property(env, key);
	buf[0] = 0;
	if (s != NULL) {
		const char *c = (*env)->GetStringUTFChars(env, s, NULL);
		snprintf(buf, size, "%s", c);
		(*env)->ReleaseStringUTFChars(env, s, c);
	}
	return buf;
}

static void say(JNIEnv *env, const char *what, jint id, jstring name, jstring flag) {
	const char *n = (*env)->GetStringUTFChars(env, name, NULL);
	const char *f = (*env)->GetStringUTFChars(env, flag, NULL);
	char line[1024];
	snprintf(line, sizeof line, "game: %s %d %s %s", what, (int) id, n, f);
	(*env)->ReleaseStringUTFChars(env, name, n);
	(*env)->ReleaseStringUTFChars(env, flag, f);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT jstring JNICALL Java_com_meldelia_zhaoqin_Test_getGameDataByType(JNIEnv *env, jclass cls, jint type) {
	char key[64], buf[512];
	snprintf(key, sizeof key, "game.data.%d", (int) type);
	return (*env)->NewStringUTF(env, value(env, key, buf, sizeof buf));
}

JNIEXPORT jboolean JNICALL Java_com_meldelia_zhaoqin_Test_changeAccount(JNIEnv *env, jclass cls) {
	char buf[16];
	return strcmp(value(env, "game.changeAccount", buf, sizeof buf), "true") == 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_com_meldelia_zhaoqin_Test_getLoginStatus(JNIEnv *env, jclass cls) {
	char buf[16];
	return atoi(value(env, "game.loginStatus", buf, sizeof buf));
}

JNIEXPORT void JNICALL Java_com_meldelia_zhaoqin_Test_safeFileInfo(JNIEnv *env, jclass cls, jint id, jstring name, jstring flag) {
	say(env, "safeFileInfo", id, name, flag);
}

JNIEXPORT void JNICALL Java_com_meldelia_zhaoqin_Test_safeVoiceFileInfo(JNIEnv *env, jclass cls, jint id, jstring name, jstring flag) {
	say(env, "safeVoiceFileInfo", id, name, flag);
}
