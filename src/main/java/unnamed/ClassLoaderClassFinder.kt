/*
 * Resolves Kotlin reflection's class and package lookups against one ClassLoader. findClass builds
 * a JVM binary name from the ClassId and loads it through tryLoadClass, wrapping a hit in
 * ReflectJavaClass. findPackage wraps whatever name it is given, and knownClassNamesInPackage
 * returns null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaPackage
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName

class ClassLoaderClassFinder(private val classLoader: ClassLoader) : JavaClassFinder {
    override fun findClass(request: JavaClassFinder.Request): JavaClass? {
        val classId: ClassId = request.classId
        val packageFqName: FqName = classId.packageFqName
        // Nested class names are joined with '$' as in JVM binary names
        val relativeClassName: String = classId.relativeClassName.asString()
        val binaryName: String = relativeClassName.replace('.', '$')
        // Example: package "a.b" with relative name "Outer.Inner" gives "a.b.Outer$Inner"; in the
        // root package it is just "Outer$Inner".
        val fqName: String =
            if (packageFqName.isRoot) binaryName else packageFqName.asString() + "." + binaryName
        // A null here, when the class cannot be loaded, makes findClass return null.
        val clazz: Class<*>? = ReflectJavaClassFinderKt.tryLoadClass(classLoader, fqName)
        return if (clazz != null) ReflectJavaClass(clazz) else null
    }

    override fun findPackage(fqName: FqName, mayHaveAnnotations: Boolean): JavaPackage? {
        // Always returns a package, even if the class loader has no classes in it
        return ReflectJavaPackage(fqName)
    }

    /**
     * Returning null gives callers no list of class names for any package; the argument is not
     * read.
     */
    override fun knownClassNamesInPackage(packageFqName: FqName): Set<String>? {
        return null
    }
}
