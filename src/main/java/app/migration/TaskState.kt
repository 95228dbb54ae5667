package app.migration

import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Report levels for JSR-305 annotations: the global one, the one for annotations under
 * migration, and one per annotation name.
 */
class TaskState(
    val base: ReportLevel,
    val underMigration: ReportLevel?,
    val tags: Map<FqName, ReportLevel>,
)
