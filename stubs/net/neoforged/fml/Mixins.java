// Stand-in for the game's mixin bootstrap: a mod's accessor mixins become interfaces of a generated subclass (ASM) of their target.
package net.neoforged.fml;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.api.distmarker.Dist;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Mixin rewrites the target class itself, so a plain new instance already implements the
 * accessors. Here only an instance from create does, since it belongs to a generated subclass.
 */
public final class Mixins {
    private static final Map<Class<?>, List<Class<?>>> ACCESSORS = new HashMap<>();
    private static final Map<Class<?>, MethodHandle> CONSTRUCTORS = new HashMap<>();

    private Mixins() {
    }

    /** Reads a mixin config from the classpath; each mixin listed for this side is kept under the classes its @Mixin targets. */
    static void load(String config, Dist side) throws Exception {
        JsonObject json;
        try (InputStream in = Mixins.class.getClassLoader().getResourceAsStream(config)) {
            json = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        }
        for (String list : List.of("mixins", side == Dist.CLIENT ? "client" : "server")) {
            for (JsonElement name : json.has(list) ? json.getAsJsonArray(list) : List.<JsonElement>of()) {
                Class<?> mixin = Class.forName(json.get("package").getAsString() + "." + name.getAsString());
                for (String target : targets(mixin)) {
                    ACCESSORS.computeIfAbsent(Class.forName(target), key -> new ArrayList<>()).add(mixin);
                }
            }
        }
    }

    /** The @Mixin targets, read from the class file since the annotation is not kept at run time. */
    private static List<String> targets(Class<?> mixin) throws Exception {
        List<String> targets = new ArrayList<>();
        AnnotationVisitor values = new AnnotationVisitor(Opcodes.ASM9) {
            @Override
            public void visit(String name, Object value) {
                targets.add(((Type) value).getClassName());
            }
        };
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    // Only the class array in value is read, and @Mixin's string targets are
                    // skipped.
                    return !descriptor.equals(Type.getDescriptor(Mixin.class)) ? null : new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            return name.equals("value") ? values : null;
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        return targets;
    }

    /** A new instance of the class, implementing the mixins that target it. */
    public static synchronized <T> T create(Class<T> target) {
        try {
            if (!CONSTRUCTORS.containsKey(target)) {
                CONSTRUCTORS.put(target, MethodHandles.lookup().findConstructor(subclass(target), MethodType.methodType(void.class)));
            }
            return target.cast(CONSTRUCTORS.get(target).invoke());
        } catch (Throwable exception) {
            throw new IllegalStateException("Applying mixins to " + target + " failed", exception);
        }
    }

    /** Each @Invoker method calls the target's method of the name it gives, with the same arguments. */
    private static Class<?> subclass(Class<?> target) throws IllegalAccessException {
        List<Class<?>> mixins = ACCESSORS.getOrDefault(target, List.of());
        String parent = Type.getInternalName(target);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER, parent + "$Mixins", null, parent,
                mixins.stream().map(Type::getInternalName).toArray(String[]::new));
        MethodVisitor constructor = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        constructor.visitVarInsn(Opcodes.ALOAD, 0);
        constructor.visitMethodInsn(Opcodes.INVOKESPECIAL, parent, "<init>", "()V", false);
        constructor.visitInsn(Opcodes.RETURN);
        constructor.visitMaxs(0, 0);
        for (Class<?> mixin : mixins) {
            for (Method method : mixin.getMethods()) {
                // Only @Invoker methods get a body here, while Mixin also generates @Accessor
                // field getters and setters.
                Invoker invoker = method.getAnnotation(Invoker.class);
                if (invoker == null) {
                    continue;
                }
                String descriptor = Type.getMethodDescriptor(method);
                MethodVisitor body = writer.visitMethod(Opcodes.ACC_PUBLIC, method.getName(), descriptor, null, null);
                body.visitVarInsn(Opcodes.ALOAD, 0);
                int slot = 1;
                for (Type argument : Type.getArgumentTypes(descriptor)) {
                    body.visitVarInsn(argument.getOpcode(Opcodes.ILOAD), slot);
                    slot += argument.getSize();
                }
                // The target method name is the annotation value exactly as given, while Mixin
                // infers it from an invoke or call prefix when the value is empty.
                body.visitMethodInsn(Opcodes.INVOKEVIRTUAL, parent, invoker.value(), descriptor, false);
                body.visitInsn(Type.getReturnType(descriptor).getOpcode(Opcodes.IRETURN));
                body.visitMaxs(0, 0);
            }
        }
        return MethodHandles.privateLookupIn(target, MethodHandles.lookup()).defineClass(writer.toByteArray());
    }
}
