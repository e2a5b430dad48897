// Stand-in for kotlinx-serialization's merged descriptor-builder lambdas: kind 8 builds PolymorphicSerializer's descriptor (a "type" string element and a contextual "value" element named after the base class).
package app.preferences

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class BuilderInvoker(@JvmField val arg: Any?, @JvmField val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (kind) {
            8 -> {
                val serializer = arg as PolymorphicSerializer<*>
                // The library's builder also sets the descriptor's annotations from the
                // serializer's class annotations; this stub adds only the two elements, so its
                // annotations stay empty.
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>",
                        SerialKind.CONTEXTUAL
                    )
                )
            }
            else -> throw IllegalArgumentException("No descriptor builder of kind $kind")
        }
    }
}
