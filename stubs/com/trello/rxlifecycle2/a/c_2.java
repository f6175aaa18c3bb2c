// Stand-in for rxlifecycle-android's FragmentEvent under its obfuscated name rxlifecycle2.a.c_2 (same constants).
package com.trello.rxlifecycle2.a;

public enum c_2 {
	ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
}
