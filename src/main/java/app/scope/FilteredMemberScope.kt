/*
 * Passes the results of a base member scope through mapAll before returning them. Each override
 * first calls the BaseMemberScope method with the same arguments, so kind and name filtering
 * happen there and this class only changes the results.
 */
package app.scope

import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import descriptors.PropertyDescriptor
import descriptors.SimpleFunctionDescriptor
import lookup.LookupLocation
import name.Name
import utils.ToastUtils.mapAll

// 对 source 作用域返回的结果统一经 mapAll 处理
class FilteredMemberScope(override val source: ContainerSource) : BaseMemberScope() {

	/**
	 * The mapped class descriptors come first, then all other descriptors in their original order.
	 * An empty base result gives an empty list.
	 */
	override fun getContributedDescriptors(
		kindFilter: TaskState,
		nameFilter: (Name) -> Boolean,
	): Collection<DeclarationDescriptor> {
		val elements = super.getContributedDescriptors(kindFilter, nameFilter)
		// 把 ClassDescriptor 和其他描述符分成两组
		val functions = mutableListOf<ClassDescriptor>()
		val others = mutableListOf<DeclarationDescriptor>()
		elements.forEach { descriptor ->
			when (descriptor) {
				is ClassDescriptor -> functions += descriptor
				else -> others += descriptor
			}
		}
		// 只有 ClassDescriptor 一组经 mapAll 处理，其余原样追加
		return functions.mapAll { this } + others
	}

	/**
	 * Variables and functions are mapped as whole collections, without splitting them by type.
	 */
	override fun getContributedVariables(
		name: Name,
		location: LookupLocation,
	): Collection<PropertyDescriptor> {
		return super.getContributedVariables(name, location).mapAll { this }
	}

	override fun getContributedFunctions(
		name: Name,
		location: LookupLocation,
	): Collection<SimpleFunctionDescriptor> {
		return super.getContributedFunctions(name, location).mapAll { this }
	}
}
