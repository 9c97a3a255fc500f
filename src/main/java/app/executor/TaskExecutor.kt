/*
 * Marks executor classes by task type and declares no members.
 */
package app.executor

interface TaskExecutor<TaskType>
