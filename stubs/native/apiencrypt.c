/*
 * Stand-in for the native library "apiencrypt" that com.rallevel.service.http.ApiEncrypt loads;
 * the original ships only inside the app and no reachable registry serves it.
 *
 * init(Context) keeps context.getPackageName() (at most 255 bytes) as the salt. encrypt(String[])
 * returns a FNV-1a 64-bit digest as 16 lowercase hex digits: the salt bytes first, then for each
 * string a 0x00 byte followed by the string's UTF-8 bytes (String.getBytes("UTF-8")). Before init the
 * salt is empty.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static char salt[256];
static size_t salt_len = 0;

JNIEXPORT void JNICALL
Java_com_rallevel_service_http_ApiEncrypt_init(JNIEnv *env, jclass cls, jobject context)
{
    jclass context_class;
    jmethodID method;
    jstring name;
    const char *chars;
    size_t len;

    if (context == NULL) {
        return;
    }
    context_class = (*env)->GetObjectClass(env, context);
    method = (*env)->GetMethodID(env, context_class, "getPackageName", "()Ljava/lang/String;");
    if (method == NULL) {
        return; /* NoSuchMethodError is pending */
    }
    name = (jstring) (*env)->CallObjectMethod(env, context, method);
    if ((*env)->ExceptionCheck(env) || name == NULL) {
        return;
    }
    chars = (*env)->GetStringUTFChars(env, name, NULL);
    if (chars == NULL) {
        return;
    }
    len = strlen(chars);
    if (len > sizeof(salt) - 1) {
        len = sizeof(salt) - 1;
    }
    memcpy(salt, chars, len);
    salt[len] = '\0';
    salt_len = len;
    (*env)->ReleaseStringUTFChars(env, name, chars);
}

static unsigned long long fnv_feed(unsigned long long h, const unsigned char *bytes, size_t len)
{
    size_t i;
    for (i = 0; i < len; i++) {
        h ^= bytes[i];
        h *= 0x100000001b3ULL;
    }
    return h;
}

/* Feeds the UTF-8 bytes of value, as String.getBytes("UTF-8") gives them; 0 when an exception is pending. */
static int feed_utf8(JNIEnv *env, unsigned long long *h, jstring value)
{
    jclass string_class = (*env)->GetObjectClass(env, value);
    jmethodID get_bytes = (*env)->GetMethodID(env, string_class, "getBytes", "(Ljava/lang/String;)[B");
    jstring charset;
    jbyteArray array;
    jbyte *bytes;

    if (get_bytes == NULL || (charset = (*env)->NewStringUTF(env, "UTF-8")) == NULL) {
        return 0;
    }
    array = (jbyteArray) (*env)->CallObjectMethod(env, value, get_bytes, charset);
    if ((*env)->ExceptionCheck(env) || (bytes = (*env)->GetByteArrayElements(env, array, NULL)) == NULL) {
        return 0;
    }
    *h = fnv_feed(*h, (const unsigned char *) bytes, (size_t) (*env)->GetArrayLength(env, array));
    (*env)->ReleaseByteArrayElements(env, array, bytes, JNI_ABORT);
    (*env)->DeleteLocalRef(env, array);
    (*env)->DeleteLocalRef(env, charset);
    (*env)->DeleteLocalRef(env, string_class);
    return 1;
}

JNIEXPORT jstring JNICALL
Java_com_rallevel_service_http_ApiEncrypt_encrypt(JNIEnv *env, jobject self, jobjectArray keys_values)
{
    static const unsigned char zero = 0;
    unsigned long long h = 0xcbf29ce484222325ULL;
    char hex[17];
    jsize count;
    jsize i;

    h = fnv_feed(h, (const unsigned char *) salt, salt_len);
    count = keys_values == NULL ? 0 : (*env)->GetArrayLength(env, keys_values);
    for (i = 0; i < count; i++) {
        jstring value = (jstring) (*env)->GetObjectArrayElement(env, keys_values, i);
        h = fnv_feed(h, &zero, 1);
        if (value != NULL) {
            if (!feed_utf8(env, &h, value)) {
                return NULL;
            }
            (*env)->DeleteLocalRef(env, value);
        }
    }
    snprintf(hex, sizeof(hex), "%016llx", h);
    return (*env)->NewStringUTF(env, hex);
}
