/*
 * Describes a callable backed by a reflection Member, with parameter and return types and a call
 * taking arguments as an array.
 */
package app.reflect

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface MemberCallable<out M : Member> {
    val member: M

    object CallableChecks {
        @JvmStatic
        fun <M : Member> checkArgumentCount(callable: MemberCallable<M>, args: Array<Any?>) {
            // Rejects any argument array whose length differs from arity, naming both counts.
            if (callable.arity != args.size) throw IllegalArgumentException("Callable expects ${callable.arity} arguments, but ${args.size} were provided.")
        }
    }

    val parameterTypes: List<Type>

    val returnType: Type

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?
}
