package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument Kotlin function as Java code writes it (SdkInitHelper's callback: success, reason). */
public interface SuspendBlock extends Function2<Object, Object, Object> {
}
