/*
 * Collects classes annotated @ServiceModule and generates one ServiceMap class. Its static
 * getServiceMap lazily fills a map from each service interface to a new instance of its
 * implementation. The interface comes from the annotation's class value, read through the
 * MirroredTypeException the compiler raises; when that value is Object, resolveInterface picks it
 * from the class's direct supertypes. init reads the moduleName option, which prefixes the
 * generated class name, and the serviceMapGenerated flag confines generation to the first round
 * that calls process.
 */
package com.dalveren.react_lib.core;

import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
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
import javax.lang.model.type.MirroredTypeException;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Types;

@AutoService(Processor.class)
public class ServiceMapProcessor extends AbstractProcessor {

    public Types typeUtils;
    /**
     * Option value used as the prefix of the generated class name; null when the option is absent.
     */
    public String moduleName;
    /**
     * Compared with type mirror strings to spot the default Object value and to skip Object among
     * supertypes.
     */
    public String objectType = "java.lang.Object";
    private boolean serviceMapGenerated;

    public boolean process(Set<? extends TypeElement> annotationSet, RoundEnvironment roundEnv) {
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(ServiceModule.class);

        //实现类的类名和接口
        Map<String, String> implementMap = new HashMap<>();
        // Map keys are interface names, so two implementations of one interface keep only the last
        // one seen; non-class elements are skipped.
        for (Element element : elements) {
            if (element.getKind() == ElementKind.CLASS) {
                TypeElement typeElement = (TypeElement) element;
                //完整的类名 packageName.className
                String typeName = typeElement.getQualifiedName().toString();
                ServiceModule annotation = typeElement.getAnnotation(ServiceModule.class);
                try {
                    // Reading a Class-valued member during processing throws
                    // MirroredTypeException, so the type name is taken in the catch.
                    annotation.value();
                } catch (MirroredTypeException e) {
                    String interfaceClass = e.getTypeMirror().toString();
                    if (!objectType.equals(interfaceClass)) {
                        implementMap.put(interfaceClass, typeName);
                    } else {
                        // Object means no interface was named, so one is derived from the
                        // supertypes.
                        String resolveClassName = resolveInterface(element.asType(), typeName);
                        implementMap.put(resolveClassName, typeName);
                    }
                }
            }
        }

        // Classes found in later rounds are scanned but not written, since the map is generated
        // only once per processor instance.
        if (!serviceMapGenerated) {
            generateServiceMap(implementMap);
            serviceMapGenerated = true;
        }

        return true;
    }

    public final void generateServiceMap(Map<String, String> assistants) {
        // A moduleName of User yields class UserServiceMap in the generated file.
        String mapName = "mServiceMap";

        //类
        TypeSpec.Builder mainClass = TypeSpec
                .classBuilder((moduleName == null ? "" : moduleName) + "ServiceMap")
                .addJavadoc("This class is generated automatically")
                .addModifiers(Modifier.PUBLIC);

        //类成员变量
        FieldSpec mapField = FieldSpec.builder(Map.class, mapName)
                .addModifiers(Modifier.STATIC)
                .addModifiers(Modifier.PRIVATE)
                .build();
        mainClass.addField(mapField);


        MethodSpec.Builder getServiceMapMethod = MethodSpec.methodBuilder("getServiceMap")
                .returns(Map.class)
                .addModifiers(Modifier.STATIC)
                .addModifiers(Modifier.PUBLIC);
        // Opens the lazy null check of the generated method; the closing brace is added after the
        // loop so every put lands inside it.
        String mapDef = "\n  if(mServiceMap == null){\n\n     mServiceMap = new $T();\n\n";
        getServiceMapMethod.addCode(mapDef, ClassNames.ofClass(HashMap.class));

        for (Map.Entry<String, String> itemEntry : assistants.entrySet()) {
            String implementCls = itemEntry.getValue();
            String interfaceCls = itemEntry.getKey();
            //包名
            int packageIndex = implementCls.lastIndexOf(".");
            // Splits at the last dot: com.a.Impl gives package com.a and simple name Impl.
            int end = implementCls.length();
            String packageName = implementCls.substring(0, packageIndex);
            String simpleClass = implementCls.substring(packageIndex + 1, end);
            // Each entry becomes one put statement that creates a new implementation instance
            // keyed by the interface's class literal.
            getServiceMapMethod.addStatement("     " + mapName + ".put($T.class,new $T())", ClassNames.bestGuess(interfaceCls), ClassNames.ofName(packageName, simpleClass));
        }

        getServiceMapMethod.addCode("\n  }\n");
        getServiceMapMethod.addStatement("  return " + mapName);

        mainClass.addMethod(getServiceMapMethod.build());

        try {
            // Every module writes into the same package, so moduleName is what keeps the generated
            // class names apart. A missing option yields plain ServiceMap.
            JavaFile.builder("com.dalveren.service", mainClass.build())
                    .build()
                    .writeTo(processingEnv.getFiler());
        } catch (IOException e) {
            // A write failure is only printed, and process still returns true.
            e.printStackTrace();
        }
    }

    public final String resolveInterface(TypeMirror typeMirror, String className) {
        List<? extends TypeMirror> superTypes = typeUtils.directSupertypes(typeMirror);
        // A class's direct supertypes include its superclass: implements Api gives Object and Api,
        // while implements A, B gives three and fails the build.
        if (superTypes.size() > 2) {
            throw new IllegalArgumentException(className + ".java: you should unequivocal appoint interfaceClass when you use @ServiceModule," +
                    "like @ServiceModule(interface.class)");
        }

        // Returns the first supertype other than Object, or null when there is none.
        for (TypeMirror superType : superTypes) {
            if (!superType.toString().equals(objectType)) {
                return superType.toString();
            }
        }

        return null;
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> annotations = new HashSet<>();
        annotations.add(ServiceModule.class.getName());
        return annotations;
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        typeUtils = processingEnv.getTypeUtils();
        Map<String, String> options = processingEnv.getOptions();
        if (options != null) {
            this.moduleName = options.get("moduleName");
            // Values of one character are kept as given; longer ones are capitalised.
            if (moduleName != null && moduleName.length() > 1) {
                this.moduleName = StringUtils.capitalize(moduleName);
            }
        }
    }

    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

}
