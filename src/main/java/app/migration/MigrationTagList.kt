/*
 * Builds a tag array from a task state: the base name, an optional migration marker, then the
 * keyed tags.
 */
package app.migration

class MigrationTagList(private val descriptor : TaskState) : () -> Array<String> {
    override fun invoke() : Array<String> {
        val TAGS = mutableListOf<String>()
        TAGS.add(descriptor.base.name)
        descriptor.underMigration?.let{
            TAGS.add("under-migration:${it.name}")
        }
        // For example, key "a" with a value named "X" gives "@a:X".
        descriptor.tags.forEach{
            TAGS.add("@${it.key}:${it.value.name}")
        }
        return TAGS.toTypedArray()
    }
}
