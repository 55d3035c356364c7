/*
 * Annotation processor that gathers classes annotated with RootName across compile rounds and,
 * once processing is over, writes one class whose static loadRNModules method constructs each
 * gathered class with a React application context and returns them in a list. init reads the
 * optional moduleName option, capitalized, which prefixes the generated class name. process checks
 * each annotated class: subclasses of BaseReactModule must carry a non-empty value, other classes
 * are taken as they are. The shared elementNameMap keeps entries between rounds and is handed to
 * generateModuleMap at the end.
 */
package com.dalveren.react_lib.core;

import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterSpec;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

@ProcessorRegistration(Processor.class)
public class ReactModuleProcessor extends AbstractProcessor {
    /**
     * Capitalized moduleName option, or null when absent; read only when naming the generated
     * class.
     */
    public String moduleName;
    public Types  typeUtils;
    public Messager messager;
    /**
     * Maps qualified class name to annotation value; being a HashMap, generated statements follow
     * hash order rather than source order, and a class seen twice keeps one entry with its last
     * value.
     */
    public final Map<String, String> elementNameMap = new HashMap<>();

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        // RootName is the only annotation this processor claims.
        Set<String> types = new HashSet<>();
        types.add(RootName.class.getName());
        return types;
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        Map<String, String> options = processingEnv.getOptions();
        typeUtils = processingEnv.getTypeUtils();
        messager = processingEnv.getMessager();
        // With the option missing or empty, moduleName stays null or empty and the generated class
        // is named plain RNModuleMap.
        if (options != null) {
            moduleName = options.get("moduleName");
            if (moduleName != null && moduleName.length() > 0) {
                moduleName = StringUtils.capitalize(moduleName);
            }
        }
    }

    // Walks the supertype chain looking for BaseReactModule.
    public final boolean inheritsBaseReactModule(TypeMirror action) {
        // Recursion ends at java.lang.Object, whose direct supertype list is empty; interfaces are
        // searched as well as superclasses.
        List<? extends TypeMirror> mirrors = typeUtils.directSupertypes(action);
        if (mirrors.size() == 0) {
            return false;
        }

        for (TypeMirror item : mirrors) {
            // Matching is on the mirror's string form, which for a non-generic declared type is
            // its qualified name.
            if (item.toString().equals("com.dalveren.react.module.BaseReactModule")) {
                return true;
            }
            if (inheritsBaseReactModule(item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment env) {
        Set<? extends Element> rootElements = env.getElementsAnnotatedWith(RootName.class);
        for (Element element : rootElements) {
            // Annotated elements that are not classes are skipped without a message.
            if (element.getKind() == ElementKind.CLASS) {
                String clsName = ((TypeElement) element).getQualifiedName().toString();
                // This local shadows the moduleName field and holds the annotation's value, not
                // the processor option.
                String moduleName = element.getAnnotation(RootName.class).value();
                if (inheritsBaseReactModule(element.asType())) {
                    // A BaseReactModule subclass with a null or empty value gets an error on its
                    // element and stays out of the map; other classes are recorded even with an
                    // empty value and then get no setName call.
                    if (!isEmpty(moduleName)) {
                        elementNameMap.put(clsName, moduleName);
                    } else {
                        messager.printMessage(Diagnostic.Kind.ERROR, String.format("%s @XReactModule's value mustn't be empty", clsName), element);
                    }
                } else {
                    elementNameMap.put(clsName, moduleName);
                }
            }
        }
        // Classes are collected every round; the map is generated once, after the last round.
        if (env.processingOver()) {
            generateModuleMap(elementNameMap);
        }
        // Returning true claims RootName so later processors are not asked to handle it.
        return true;
    }

    public final boolean isEmpty(String str) {
        // Null or zero-length counts as empty; a string of spaces does not.
        return str == null || str.equals("");
    }

    /**
     * Pairs a deferred add statement with the class it names.
     */
    public class ModuleStatement {
        public String statement;
        public ClassNames className;

        public ModuleStatement(String statement, ClassNames className) {
            this.statement = statement;
            this.className = className;
        }
    }

    // Generates a "<moduleName>RNModuleMap" class whose loadRNModules(reactContext) instantiates every module.
    public final void generateModuleMap(Map<String, String> modules) {
        ClassNames baseModule = ClassNames.get("com.facebook.react.bridge", "ReactContextBaseJavaModule");
        ParameterSpec reactContext = ParameterSpec.builder(ClassNames.get("com.facebook.react.bridge", "ReactApplicationContext"), "reactContext").build();
        // The method's return type is List<ReactContextBaseJavaModule>.
        ParameterSpec output = ParameterSpec.builder(GenericTypeFactory.parameterized(ClassNames.of(List.class), baseModule), "mRNModules").build();
        MethodSpec.Builder method = MethodSpec.methodBuilder("loadRNModules")
                .addParameter(reactContext)
                .ۥ(output.type)
                .addModifiers(Modifier.PUBLIC, Modifier.STATIC);

        method.ᐨ("\n");
        method.ⁱ("List<$T> mRNModules = new $T<>()", baseModule, ClassNames.of(ArrayList.class));
        method.ᐨ("\n");
        // Constructions are emitted inside the loop while add statements wait here, so the
        // generated method builds all modules first and adds them afterward.
        List<ModuleStatement> statements = new ArrayList<>();
        for (Map.Entry<String, String> actionRef : modules.entrySet()) {
            String packageName = null;
            String moduleClsName = null;
            String ins = null;
            String cls = actionRef.getKey();
            // The name splits at the last dot. For example, "com.a.FooModule" gives package
            // "com.a", class "FooModule" and local variable "foomodule0" for the first entry.
            int index = cls.lastIndexOf(".");
            int length = cls.length();
            packageName = cls.substring(0, index);
            moduleClsName = cls.substring(index + 1, length);
            ins = cls.substring(index + 1, length).toLowerCase() + statements.size();
            // The variable name is spliced in as text while the type goes through $T, letting
            // JavaPoet add the import.
            method.ⁱ("$T " + ins + " = new $T(reactContext)", ClassNames.get(packageName, moduleClsName), ClassNames.get(packageName, moduleClsName));
            if (!isEmpty(actionRef.getValue())) {
                method.ⁱ(ins + ".setName(\"" + actionRef.getValue() + "\")");
            }
            statements.add(new ModuleStatement("mRNModules.add(" + ins + ")", ClassNames.get(packageName, moduleClsName)));
            method.ᐨ("\n");
        }
        for (ModuleStatement statement : statements) {
            method.ⁱ(statement.statement, statement.className);
        }
        method.ᐨ("\n");
        method.ⁱ("return mRNModules");
        // With moduleName "Foo" the generated class is FooRNModuleMap; with none it is
        // RNModuleMap.
        TypeSpec typeSpec = TypeSpec.ᐝ((moduleName == null ? "" : moduleName) + "RNModuleMap")
                .addModifiers(Modifier.PUBLIC)
                .ᵔ("This class is generated automatically")
                .addMethod(method.ʳ())
                .ᐠ();

        try {
            // The class is written to com.dalveren.react.module wherever the modules live. A write
            // failure is only printed and does not fail compilation.
            JavaFile.builder("com.dalveren.react.module", typeSpec).build().writeTo(processingEnv.getFiler());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
