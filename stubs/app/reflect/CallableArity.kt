// Stand-in for kotlin-reflect's internal Caller.arity (not to be had here; own code, written from
// its caller MemberCallable): the number of arguments a callable takes.
package app.reflect

val MemberCallable<*>.arity: Int
    get() = parameterTypes.size
