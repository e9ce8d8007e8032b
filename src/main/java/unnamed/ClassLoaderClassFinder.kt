package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass

class ClassLoaderClassFinder(private val classLoader: ClassLoader) : r95 {
    override fun a(request: r95.a): jb5? {
        val classId: qf5 = request.a()
        val packageFqName: rf5 = classId.h()
        // Nested class names are joined with '$' as in JVM binary names
        val relativeClassName: String = classId.i().b()
        val binaryName: String = relativeClassName.replace('.', '$')
        val fqName: String =
            if (packageFqName.d()) binaryName else packageFqName.b() + "." + binaryName
        val clazz: Class<*>? = x75.a(classLoader, fqName)
        return if (clazz != null) ReflectJavaClass(clazz) else null
    }

    override fun b(fqName: rf5): xb5? {
        // Always returns a package, even if the class loader has no classes in it
        return z85(fqName)
    }

    override fun c(packageFqName: rf5): Set<String>? {
        return null
    }
}
