/*
 * Wraps a list of requirements built from a table, and reuses one shared empty instance.
 */
package app.requirement

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirement as Requirement
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirementTable as RequirementTable

class RequirementList internal constructor(
    val requirements : List<Requirement>
) {
    companion object Factory {
        val EMPTY = RequirementList(emptyList())

        fun fromTable(table : RequirementTable) : RequirementList {
            // Every empty table maps to this same EMPTY object.
            if(table.requirementList.size == 0) return EMPTY
            return RequirementList(table.requirementList)
        }
    }
}
