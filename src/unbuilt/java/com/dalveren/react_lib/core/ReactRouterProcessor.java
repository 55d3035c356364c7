package com.dalveren.react_lib.core;

import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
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

@ProcessorRegistration(Processor.class)
public class ReactRouterProcessor extends AbstractProcessor {

    public String moduleName;
    public final Map<String, String> hashMap = new HashMap<>();

    /**
     * Emits one public class named moduleName + "ReactRouterMap" in package com.dalveren.react. It
     * holds a String constant per route key and a getReactRouterMap method that maps each constant
     * to its class.
     */
    public final void generateRouterMap(Map<String, String> map) {
        // With no moduleName option, the class is named plain "ReactRouterMap".
        TypeSpec.Builder spec = TypeSpec.classBuilder((this.moduleName == null ? "" : this.moduleName) + "ReactRouterMap").addSuperinterface(ClassRegistry.class).addJavadoc("This class is generated automatically").addModifiers(Modifier.PUBLIC);
        for (Map.Entry<String, String> key : map.entrySet()) {
            String key2 = key.getKey();
            String upperSnakeCase = StringUtils.toUpperSnakeCase(key2);
            // A field JavaPoet rejects, such as one with an invalid Java name, is printed and
            // skipped, so the remaining routes are still emitted.
            try {
                spec.addField(FieldSpec.builder(
                        String.class,
                        upperSnakeCase
                ).initializer(
                        "$S",
                        key2
                ).addModifiers(Modifier.PUBLIC, Modifier.FINAL, Modifier.STATIC
                ).build());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        spec.addField(FieldSpec.builder(Map.class, "mRouterMap").initializer("new $T<>()", ClassNames.of(HashMap.class)).addModifiers(Modifier.PRIVATE).build());
        MethodSpec.Builder builder = MethodSpec.methodBuilder("getReactRouterMap").returns(Map.class).addAnnotation(Override.class).addModifiers(Modifier.PUBLIC);
        for (Map.Entry<String, String> next : map.entrySet()) {
            String value = next.getValue();
            // Splits the qualified name at the last dot, e.g. "a.b.Foo" gives package "a.b" and
            // simple name "Foo". A name with no dot gives lastDot -1, and substring then throws.
            int lastDot = value.lastIndexOf(".");
            int length = value.length();
            String substring = value.substring(0, lastDot);
            String substring2 = value.substring(lastDot + 1, length);
            // The route key goes in as a string literal, the constant's value. The class goes
            // through $T, so JavaPoet adds its import.
            builder.addStatement("mRouterMap.put($S, $T.class)", next.getKey(), ClassNames.of(substring, substring2));
        }
        builder.addStatement("return mRouterMap");
        spec.addMethod(builder.build());
        try {
            // Write failures are printed rather than failing the build.
            JavaFile.builder("com.dalveren.react", spec.build()).build().writeTo(this.processingEnv.getFiler());
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    public Set<String> getSupportedAnnotationTypes() {
        Set<String> set = new HashSet<>();
        set.add(ModuleName.class.getName());
        return set;
    }

    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    public synchronized void init(ProcessingEnvironment processingEnvironment) {
        super.init(processingEnvironment);
        Map<String, String> options = this.processingEnv.getOptions();
        if (options != null) {
            String string = options.get("moduleName");
            this.moduleName = string;
            // Only a non-empty option is capitalized, e.g. "cart" becomes "Cart"; null stays null.
            if (string != null && string.length() > 0) {
                this.moduleName = StringUtils.capitalize(this.moduleName);
            }
        }
    }

    /**
     * Collects routes every round and generates the file once, after the last round. Returning true
     * claims ModuleName, so no later processor gets it.
     */
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {
        Set<? extends Element> elementsAnnotatedWith = roundEnvironment.getElementsAnnotatedWith(ModuleName.class);
        for (Element next : elementsAnnotatedWith) {
            // Only classes are collected, so annotated interfaces or enums are ignored. For
            // duplicate annotation values the last class seen wins.
            if (next.getKind() == ElementKind.CLASS) {
                TypeElement typeElement = (TypeElement) next;
                String obj = typeElement.getQualifiedName().toString();
                hashMap.put(typeElement.getAnnotation(ModuleName.class).value(), obj);
            }
        }
        if (roundEnvironment.processingOver()) {
            generateRouterMap(hashMap);
        }
        return true;
    }
}
