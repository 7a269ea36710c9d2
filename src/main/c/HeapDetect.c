/*
 * JVMTI agent behind com.ibm.ws.xd.heapdetect.JvmtiGlobalGCDetector. Loaded twice from the same file: by the VM
 * through -agentpath (Agent_OnLoad turns on GarbageCollectionFinish events) and by System.loadLibrary("HeapDetect")
 * for the natives, which then share this file's state.
 */
#include <jni.h>
#include <jvmti.h>
#include <stdio.h>
#include <string.h>

/* What init() answers: 0 supported, 1 the agent is not on the command line, 2 its setup failed. */
static jint status = 1;
static jvmtiEnv *jvmti;
static jrawMonitorID lock;
static jlong gcCount;

/* Runs while the VM is stopped: only raw monitor functions are allowed here. */
static void JNICALL gcFinish(jvmtiEnv *env) {
	(*env)->RawMonitorEnter(env, lock);
	gcCount++;
	(*env)->RawMonitorNotifyAll(env, lock);
	(*env)->RawMonitorExit(env, lock);
}

JNIEXPORT jint JNICALL Agent_OnLoad(JavaVM *vm, char *options, void *reserved) {
	jvmtiCapabilities caps;
	jvmtiEventCallbacks callbacks;
	status = 2;
	if ((*vm)->GetEnv(vm, (void **) &jvmti, JVMTI_VERSION_1_0) != JNI_OK) {
		fprintf(stderr, "HeapDetect: no JVMTI environment\n");
		return JNI_OK;
	}
	memset(&caps, 0, sizeof caps);
	caps.can_generate_garbage_collection_events = 1;
	memset(&callbacks, 0, sizeof callbacks);
	callbacks.GarbageCollectionFinish = gcFinish;
	if ((*jvmti)->AddCapabilities(jvmti, &caps) != JVMTI_ERROR_NONE
			|| (*jvmti)->CreateRawMonitor(jvmti, "HeapDetect", &lock) != JVMTI_ERROR_NONE
			|| (*jvmti)->SetEventCallbacks(jvmti, &callbacks, sizeof callbacks) != JVMTI_ERROR_NONE
			|| (*jvmti)->SetEventNotificationMode(jvmti, JVMTI_ENABLE, JVMTI_EVENT_GARBAGE_COLLECTION_FINISH, NULL) != JVMTI_ERROR_NONE) {
		fprintf(stderr, "HeapDetect: cannot enable garbage collection events\n");
		return JNI_OK;
	}
	status = 0;
	return JNI_OK;
}

JNIEXPORT jint JNICALL Java_com_ibm_ws_xd_heapdetect_JvmtiGlobalGCDetector_init(JNIEnv *env, jobject self) {
	return status;
}

/* Blocks until the next GC finishes; -1 tells the caller to take the used heap from the Runtime. */
JNIEXPORT jlong JNICALL Java_com_ibm_ws_xd_heapdetect_JvmtiGlobalGCDetector_waitForGCCompletion(JNIEnv *env, jobject self) {
	jlong seen;
	if (status != 0)
		return -1;
	(*jvmti)->RawMonitorEnter(jvmti, lock);
	seen = gcCount;
	while (seen == gcCount && (*jvmti)->RawMonitorWait(jvmti, lock, 0) == JVMTI_ERROR_NONE)
		;
	(*jvmti)->RawMonitorExit(jvmti, lock);
	return -1;
}
