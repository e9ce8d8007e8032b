package unnamed

import kotlin.jvm.JvmField

internal class ScheduledTask(
  @JvmField val block: Runnable,
  submissionTime: Long,
  taskContext: v26,
) : u26(submissionTime, taskContext) {

  override fun run() {
    try {
      block.run()
    } finally {
      b.C()
    }
  }

  override fun toString(): String =
    "Task[${ku5.a(block)}@${ku5.b(block)}, $a_4, $b]"
}
