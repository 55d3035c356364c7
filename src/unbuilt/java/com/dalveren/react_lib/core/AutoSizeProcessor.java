/*
 * Names are gathered across all rounds into one list that init creates; init also takes the Filer,
 * so it must run before process. The generated class has a private static raw ArrayList field and
 * a public static setAutoSizeActivityList method. That method's body adds each gathered name as a
 * string literal, in discovery order, and then returns the list.
 */
package com.dalveren.react_lib.core;

import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;

/**
 * Collects the qualified names of classes annotated with CategoryAnnotation and generates
 * com.dalveren.autosize.AutoSize$$Proxy, which lists them.
 */
@SupportedSourceVersion(SourceVersion.RELEASE_8)
@ServiceProvider(Processor.class)
public class AutoSizeProcessor extends AbstractProcessor {
    public Filer filer;
    public List<String> activityNames;
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        collectActivities(roundEnv);

        // Names are collected every round; the proxy is generated once, after the last round.
        if (roundEnv.processingOver()) {
            generateProxy();
        }
        // Returning true claims CategoryAnnotation, so later processors are not asked to handle
        // it.
        return true;
    }

    public final void generateProxy() {
        // 声明List
        FieldSpec activityListField = FieldSpec.builder(ArrayList.class, "autoSizeActivityList")
                .addModifiers(Modifier.PRIVATE)
                .addModifiers(Modifier.STATIC)
                .initializer("new $T<>()", ArrayList.class)
                .build();

        // 生成方法

        MethodSpec setMethod = buildSetActivityListMethod();

        // The $$ stays literal in the class name, giving AutoSize$$Proxy.java under
        // com/dalveren/autosize.
        JavaFile javaFile = JavaFile.builder("com.dalveren.autosize",
                TypeSpec.classBuilder("AutoSize$$Proxy")
                        .addModifiers(Modifier.PUBLIC)
                        .addField(activityListField)
                        .addMethod(setMethod)
                        .build())
                .build();
        // A write failure is an IOException and is only printed.
        try {
            javaFile.writeTo(filer);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public final void collectActivities(RoundEnvironment roundEnv) {
        // Each round yields only the elements new to that round, so names from earlier rounds are
        // kept in activityNames until generation.
        for (Element element : roundEnv.getElementsAnnotatedWith(CategoryAnnotation.class)) {
            TypeElement typeElement = (TypeElement) element;
            // Interfaces, enums and other kinds are left out; only names of ElementKind.CLASS
            // elements are kept.
            if (element.getKind() == ElementKind.CLASS) {
                String activityName = typeElement.getQualifiedName().toString();
                activityNames.add(activityName);
            }
        }
    }

    public final MethodSpec buildIsContainActivityMethod() {
        MethodSpec.Builder builder = MethodSpec.methodBuilder("isContainActivity");
        builder.addModifiers(Modifier.STATIC)
                .addModifiers(Modifier.PUBLIC)
                .addParameter(String.class, "activityName")
                .returns(TypeConstants.BOOLEAN)
                .addStatement("return autoSizeActivityList.contains(activityName)");
        return builder.build();
    }

    /**
     * Example: with names a.A then b.B, the generated body is autoSizeActivityList.add("a.A");
     * autoSizeActivityList.add("b.B"); return autoSizeActivityList; where $S quotes and escapes
     * each name.
     */
    public final MethodSpec buildSetActivityListMethod() {
        MethodSpec.Builder builder = MethodSpec.methodBuilder("setAutoSizeActivityList");
        builder.addModifiers(Modifier.STATIC).addModifiers(Modifier.PUBLIC);

        builder.returns(ArrayList.class);
        // With no names, the loop adds nothing and the generated method only returns the empty
        // list.
        if (!activityNames.isEmpty()) {
            for (String name : activityNames) {
                builder.addStatement("autoSizeActivityList.add($S)", name);
            }
        }
        builder.addStatement("return autoSizeActivityList");

        return builder.build();
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        // The annotation is declared by its class name; it is the only annotation this processor
        // asks the compiler for.
        Set<String> annotations = new HashSet<>();
        annotations.add(CategoryAnnotation.class.getName());
        return annotations;
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        filer = processingEnv.getFiler();
        activityNames = new ArrayList<>();
    }

}
