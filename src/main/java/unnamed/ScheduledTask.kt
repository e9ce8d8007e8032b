/*
 * Wraps a Runnable as a Task with a submission time and context; run calls taskContext.afterTask
 * after the block, even when the block throws.
 */
package unnamed

import kotlin.jvm.JvmField

internal class ScheduledTask(
  @JvmField val block: Runnable,
  submissionTime: Long,
  taskContext: TaskContext,
) : Task(submissionTime, taskContext) {

  override fun run() {
    try {
      block.run()
    } finally {
      taskContext.afterTask()
    }
  }

  override fun toString(): String =
    "Task[${DebugStrings.classSimpleName(block)}@${DebugStrings.hexAddress(block)}, $submissionTime, $taskContext]"
}
