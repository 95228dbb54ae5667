/*
 * Passes the results of a base member scope through mapAll before returning them. Each override
 * first calls the BaseMemberScope method with the same arguments, so kind and name filtering
 * happen there and this class only changes the results.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter as BaseMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter as TaskState
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as ContainerSource

// 对 source 作用域返回的结果统一经 mapAll 处理
class FilteredMemberScope(val source: ContainerSource) : BaseMemberScope() {
	override fun getWorkerScope() = source

	/**
	 * The mapped callable descriptors come first, then all other descriptors in their original order.
	 * An empty base result gives an empty list.
	 */
	override fun getContributedDescriptors(
		kindFilter: TaskState,
		nameFilter: (Name) -> Boolean,
	): Collection<DeclarationDescriptor> {
		val elements = super.getContributedDescriptors(kindFilter, nameFilter)
		// 把 CallableDescriptor 和其他描述符分成两组
		val functions = mutableListOf<CallableDescriptor>()
		val others = mutableListOf<DeclarationDescriptor>()
		elements.forEach { descriptor ->
			when (descriptor) {
				is CallableDescriptor -> functions += descriptor
				else -> others += descriptor
			}
		}
		// 只有 CallableDescriptor 一组经 mapAll 处理，其余原样追加
		return OverridingUtilsKt.selectMostSpecificInEachOverridableGroup(functions) { it } + others
	}

	/**
	 * Variables and functions are mapped as whole collections, without splitting them by type.
	 */
	override fun getContributedVariables(
		name: Name,
		location: LookupLocation,
	): Collection<PropertyDescriptor> {
		return OverridingUtilsKt.selectMostSpecificInEachOverridableGroup(super.getContributedVariables(name, location)) { it }
	}

	override fun getContributedFunctions(
		name: Name,
		location: LookupLocation,
	): Collection<SimpleFunctionDescriptor> {
		return OverridingUtilsKt.selectMostSpecificInEachOverridableGroup(super.getContributedFunctions(name, location)) { it }
	}
}
