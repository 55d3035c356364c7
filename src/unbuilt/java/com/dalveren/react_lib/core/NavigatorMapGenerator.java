/*
 * Annotation processor that gathers every class annotated with ModuleName2 into moduleclassTable,
 * keyed by the annotation value, and after the last round writes a generated class into package
 * com.dalveren.navigator. The generated class is named from the moduleName option plus
 * "NavigatorMap" and holds one public static final String constant per key, plus a static
 * getNavigatorMap method that fills a private static map from each key to its class literal. init
 * must run before the final round, because it sets the moduleName used in the class name. The
 * table is shared state that keeps growing across rounds.
 */
package com.dalveren.react_lib.core;

import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;

@ServiceRegistration(Processor.class)
public class NavigatorMapGenerator extends AbstractProcessor {

    /**
     * Read from the "moduleName" processor option in init and capitalized when non-empty.
     */
    public String moduleName;
    /**
     * Maps annotation value to fully qualified class name, so a repeated value keeps only the
     * class seen last; HashMap iteration leaves the order of generated members unspecified.
     */
    public final Map<String, String> moduleclassTable = new HashMap<>();

    public final void generateNavigatorMap(Map<String, String> moduleclassTable) {

        TypeSpec.Builder moduleOfTypeBuilder = TypeSpec.ᐝ(moduleName + "NavigatorMap")
                .ᵔ("This class is generated automatically")
                .addModifiers(Modifier.PUBLIC);

        for (Map.Entry<String, String> entry : moduleclassTable.entrySet()) {
            String value = entry.getKey();
            // If building a constant fails, only that constant is skipped and the trace is
            // printed; the map entries below are still generated for every key.
            String variableName = StringUtils.toUpperSnakeCase(value);
            FieldSpec field;
            try {
                field = FieldSpec.builder(String.class, variableName).ˍ("$S", value)
                        .addModifiers(Modifier.PUBLIC, Modifier.FINAL, Modifier.STATIC)
                        .build();
                moduleOfTypeBuilder.addField(field);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        TypeName hashMapStringStringTypeName = TypeNames.forClass(HashMap.class);
        // The map field is declared with the raw Map type and initialized with a new HashMap.
        FieldSpec moduleMapField = FieldSpec.builder(Map.class, "mNavigatorMap").ˍ("new $T<>()", hashMapStringStringTypeName)
                .addModifiers(Modifier.STATIC).addModifiers(Modifier.PRIVATE).build();
        moduleOfTypeBuilder.addField(moduleMapField);

        MethodSpec.Builder getModuleMethodBuilder = MethodSpec.methodBuilder("getNavigatorMap")
                .ᐠ(Map.class)
                .addModifiers(Modifier.STATIC)
                .addModifiers(Modifier.PUBLIC);

        // Puts use the key itself as a string literal, the same value the constants hold, so they
        // do not depend on a constant having been created by the first loop.
        for (Map.Entry<String, String> entry : moduleclassTable.entrySet()) {
            String className = entry.getValue();
            String packageName;
            String classNameWithPackage;
            // The class name is split at its last dot: for "a.b.Foo", subIndex is 3, packageName
            // is "a.b" and classNameWithPackage is "Foo".
            int subIndex = className.lastIndexOf(".");
            int afterlength = className.length();
            packageName = className.substring(0, subIndex);
            classNameWithPackage = className.substring(subIndex + 1, afterlength);
            // Each call of the generated method puts the same entries into the same static map
            // again and returns it.
            getModuleMethodBuilder.ⁱ("mNavigatorMap.put($S, $T.class)", entry.getKey(), TypeNames.forName(packageName, classNameWithPackage));
        }

        MethodSpec method = getModuleMethodBuilder.ⁱ("return mNavigatorMap").ʳ();
        moduleOfTypeBuilder.addMethod(method);

        // The output package is fixed and does not depend on the annotated classes' packages.
        JavaFile javaFile = JavaFile.builder("com.dalveren.navigator", moduleOfTypeBuilder.build()).build();
        try {
            // A write failure is an IOException and is only printed.
            javaFile.writeTo(processingEnv.getFiler());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> types = new HashSet<>();
        // ModuleName2 is the only annotation this processor claims.
        types.add(ModuleName2.class.getName());
        return types;
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnvironment) {
        super.init(processingEnvironment);
        Map<String, String> options = processingEnv.getOptions();
        if (options != null) {
            // The name stays null when the option is absent, and it stays empty when the option is
            // empty.
            moduleName = options.get("moduleName");
            if (moduleName != null && moduleName.length() > 0) {
                moduleName = StringUtils.capitalize(moduleName);
            }
        }

    }

    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {
        Set<? extends Element> allPathElements = roundEnvironment.getElementsAnnotatedWith(ModuleName2.class);

        for (Element element : allPathElements) {
            // Only elements of kind CLASS are collected; interfaces, enums and other kinds are
            // skipped.
            if (element.getKind() != ElementKind.CLASS) {
                continue;
            }
            TypeElement typeElement = (TypeElement) element;
            String className = typeElement.getQualifiedName().toString();
            String value = typeElement.getAnnotation(ModuleName2.class).value();
            moduleclassTable.put(value, className);
        }

        // Classes are collected every round; the map is generated once, after the last round.
        if (roundEnvironment.processingOver()) {
            generateNavigatorMap(moduleclassTable);
        }
        // Returning true claims ModuleName2, so other processors are not asked to handle it.
        return true;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }
}
