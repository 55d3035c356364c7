/*
 * Annotation processor for Route and Inject that turns each round's Route-annotated classes into
 * generated sources. process fills the shared elements, types and typeHelper fields and builds
 * three maps from the same classes: path to class name, path to inject keys, and class to Inject
 * members. It then writes a RouterMap class, a RouterFieldConstants class and one $$RouterInject
 * class per class with Inject members, in that order. moduleName, read once in init, only prefixes
 * the RouterMap class name. File write errors are printed and do not stop the remaining output.
 */
package com.dalveren.react_lib.core;

import com.squareup.javapoet.FieldSpec;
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
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

@ServiceProvider({ Processor.class })
public class RouterProcessor
        extends AbstractProcessor
{

    public String moduleName;
    // elements, types and typeHelper are set in process, not in init, so the collect and generate
    // methods work only after process has assigned them.
    public Elements elements;
    public Types types;
    public TypeHelper typeHelper;

    @Override
    public Set<String> getSupportedAnnotationTypes()
    {
        // Inject is claimed too, but Inject members are only reached through their Route-annotated
        // enclosing classes.
        Set<String> annotataions = new HashSet<>();
        annotataions.add(Route.class.getName());
        annotataions.add(Inject.class.getName());
        return annotataions;
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv)
    {
        super.init(processingEnv);
        Map<String, String> options = processingEnv.getOptions();
        if (options != null) {
            moduleName = options.get("moduleName");
            // A moduleName of one character is kept as given; longer ones go through
            // StringUtils.capitalize.
            if (moduleName != null && moduleName.length() > 1) {
                moduleName = StringUtils.capitalize(moduleName);
            }
        }

    }

    public final Map<String, String> collectRoutes(Set<? extends Element> elements)
    {
        Map<String, String> routes = new HashMap<>();

        for (Element element : elements) {
            if (element.getKind() == ElementKind.CLASS) {
                TypeElement cls = (TypeElement) element;
                String clsName = cls.getQualifiedName().toString();
                Route route = cls.getAnnotation(Route.class);
                // The key is path() when non-empty, else value(); non-class elements are skipped,
                // and if two classes share a path the one iterated last wins.
                routes.put(StringUtils.isEmpty(route.path()) ? route.value() : route.path(), clsName);
            }
        }
        return routes;
    }

    // Upper-cases only an ASCII lowercase first letter by shifting it by 'a' - 'A', so "home"
    // gives "Home" while "1st" comes back unchanged; an empty string throws
    // ArrayIndexOutOfBoundsException at chars[0].
    public final String capitalizeFirst(String s)
    {
        //Create a char array
        char chars[] = s.toCharArray();
        if (chars[0] >= 'a' && chars[0] <= 'z') {
            chars[0] = (char) (chars[0] - 'a' + 'A');
        }
        return new String(chars);
    }

    // type 为 TypeHelper.typeKind 返回的类型编号
    public final String buildExtraGetter(String targetName, String pre, int type, boolean fromIntent)
    {

        // Appends one getter call to pre, leaving $S for the caller to fill with the inject key.
        // Intent getters for types 0 to 7 pass targetName as the default, so a missing extra keeps
        // the field's current value; Bundle getters and types 8 to 11 take only the key. Example:
        // pre "target.count = target.getIntent().", type 3 and fromIntent true return
        // "target.count = target.getIntent().getIntExtra($S, target.count)". Other type values
        // return pre unchanged.
        if (type == 0) {
            pre += fromIntent ? "getBooleanExtra($S, "+targetName+")" : "getBoolean($S)";
        } else if (type == 1) {
            pre += fromIntent ? "getByteExtra($S, "+targetName+")" : "getByte($S)";
        } else if (type == 2) {
            pre += fromIntent ? "getShortExtra($S, "+targetName+")" : "getShort($S)";
        } else if (type == 3) {
            pre += fromIntent ? "getIntExtra($S, "+targetName+")" : "getInt($S)";
        } else if (type == 4) {
            pre += fromIntent ? "getLongExtra($S, "+targetName+")" : "getLong($S)";
        } else if (type == 5) {
            pre += fromIntent ? "getCharExtra($S, "+targetName+")" : "getChar($S)";
        } else if (type == 6) {
            pre += fromIntent ? "getFloatExtra($S, "+targetName+")" : "getFloat($S)";
        } else if (type == 7) {
            pre += fromIntent ? "getDoubleExtra($S, "+targetName+")" : "getDouble($S)";
        } else if (type == 8) {
            pre += fromIntent ? "getStringExtra($S)" : "getString($S)";
        } else if (type == 9) {
            pre += fromIntent ? "getSerializableExtra($S)" : "getSerializable($S)";
        } else if (type == 10) {
            pre += fromIntent ? "getParcelableExtra($S)" : "getParcelable($S)";
        } else if (type == 11) {
            pre += fromIntent ? "getParcelableArrayListExtra($S)" : "getParcelableArrayList($S)";
        }
        return pre;
    }

    public final Map<TypeElement, List<Element>> collectInjectFields(Set<? extends Element> elements)
    {
        // Keeps each class's Inject-annotated members in declaration order; classes without any
        // are left out, and null or empty input gives an empty map.
        Map<TypeElement, List<Element>> classLeve = new HashMap<>();
        if (elements == null || elements.size() <= 0) {
            return classLeve;
        }

        for (Element element : elements) {
            // Each element must be a type element; anything else throws ClassCastException here.
            TypeElement clsElement = (TypeElement) element;
            List<? extends Element> subElements = clsElement.getEnclosedElements();
            if (subElements == null || subElements.size() <= 0) {
                continue;
            }
            List<Element> list = new ArrayList<>();
            for (Element sub : subElements) {
                Inject inject = sub.getAnnotation(Inject.class);
                if (inject != null) {
                    // The generated injector assigns target.<name> directly, so a private or
                    // protected Inject member throws a RuntimeException.
                    if (sub.getModifiers().contains(Modifier.PRIVATE)
                            || sub.getModifiers().contains(Modifier.PROTECTED)) {
                        throw new RuntimeException(
                                "The inject fields can not be 'private'!!! please check field [" + sub.getSimpleName()
                                        + "] in class [" + clsElement.getQualifiedName() + "]");
                    }

                    list.add(sub);
                }
            }
            if (list.size() > 0) {
                classLeve.put(clsElement, list);
            }
        }
        return classLeve;
    }

    public final void generateRouterFieldConstants(Map<String, List<String>> collectInjectKeys)
    {
        TypeSpec.Builder builder = TypeSpec.ʾ("RouterFieldConstants");
        for (String key : collectInjectKeys.keySet()) {
            // "/main_home" drops its slash, splits into "main" and "home", and becomes "MainHome";
            // a doubled or leading underscore yields an empty part, which makes capitalizeFirst
            // throw.
            String[] keys = key.replace("/", "").split("_");
            StringBuffer keyName = new StringBuffer();
            for (String kk : keys) {
                keyName.append(capitalizeFirst(kk.replace("_", "")));
            }
            TypeSpec.Builder sub = TypeSpec.ʾ(keyName.toString()).ﹶ(Modifier.PUBLIC, Modifier.STATIC);

            List<String> list = collectInjectKeys.get(key);
            // Each nested class gets ROUTER_PATH with the path itself, then one entry per inject
            // key, named by the upper-cased key and holding the key, so "orderId" gives ORDERID
            // with value "orderId".
            sub.י(FieldSpec.ˋ(String.class, "ROUTER_PATH")
                    .ˈ(Modifier.PUBLIC, Modifier.STATIC, Modifier.FINAL)
                    .ˍ("$S", key)
                    .ˉ());
            for (String fKey : list) {
                sub.י(FieldSpec.ˋ(String.class, fKey.toUpperCase())
                        .ˈ(Modifier.PUBLIC, Modifier.STATIC, Modifier.FINAL)
                        .ˍ("$S", fKey)
                        .ˉ());
            }
            builder.ˇ(sub.ᐠ());
        }
        TypeSpec build = builder.ﹶ(Modifier.PUBLIC).ᐠ();

        // A write failure is only printed, so process still goes on to the injectors.
        try {
            JavaFile.ˊ("com.ixtefen.airpay.base", build).ˈ().ʽ(processingEnv.getFiler());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    // Writes, for each class with Inject members, a class named <SimpleName>$$RouterInject built
    // against Injector. Its public inject(Object instance) method casts instance to that class and
    // assigns each member in list order. Null or empty input generates nothing.
    public final void generateInjectors(Map<TypeElement, List<Element>> collectInjectFields)
    {
        if (collectInjectFields == null || collectInjectFields.size() <= 0) {
            return;
        }

        // 获取方法的参数：Object instance
        ParameterSpec o = ParameterSpec.ˊ(TypeConstants.OBJECT, "instance").ι();

        for (Map.Entry<TypeElement, List<Element>> typeListEntry : collectInjectFields.entrySet()) {
            MethodSpec.Builder builder =
                    MethodSpec.ʻ("inject").ˑ(Override.class) // 生成方法的注解：@Override
                            .ٴ(Modifier.PUBLIC) // 生成方法的修饰符：public
                            .ᵎ(o); // 添加方法的一个参数：Object instance
            // getTypeElement returns null when a type is not on the compile classpath, and
            // asType() would then throw. So Activity and Service must be resolvable; IProvider
            // and the Fragment types may be missing.
            TypeElement iProvider =
                    elements.getTypeElement("com.dalveren.router.interfaces.IProvider");
            TypeMirror iProviderType = iProvider == null ? null : iProvider.asType();
            TypeElement activty = elements.getTypeElement("android.app.Activity");
            TypeMirror activityType = activty.asType();
            TypeElement fragment = elements.getTypeElement("android.app.Fragment");
            TypeMirror fragmentType = fragment == null ? null : fragment.asType();
            TypeElement supportFragment =
                    elements.getTypeElement("androidx.fragment.app.Fragment");
            TypeMirror supportFragmentType = supportFragment == null ? null : supportFragment.asType();

            TypeElement service = elements.getTypeElement("android.app.Service");
            TypeMirror serviceType = service.asType();

            TypeElement ele = typeListEntry.getKey();
            List<Element> list = typeListEntry.getValue();

            // The generated code throws ClassCastException if inject receives an instance of
            // another class.
            builder.ⁱ("$T target = ($T)instance", ClassNames.fromElement(ele), ClassNames.fromElement(ele));

            for (Element element : list) {
                Inject inject = element.getAnnotation(Inject.class);
                String overrideKey = inject.value();
                String name = element.getSimpleName().toString();
                String targetName = "target." + name;
                // pre grows into the whole statement, e.g. for a Serializable member data in an
                // Activity: "target.data = (<member
                // type>)target.getIntent().getSerializableExtra($S)".
                String pre = "target." + name + " = ";
                int type = typeHelper.typeKind(element);
                // Serializable 取值后需要强制转换为字段类型
                if (type == 9) {

                    pre += "(" + TypeConstants.fromMirror(element.asType()) + ")";
                }
                // The value source follows the owning class ele, not the member: Activity or
                // Service subtypes read Intent extras, either Fragment type reads getArguments(),
                // and any other class throws a RuntimeException.
                if (types.isSubtype(ele.asType(), activityType)
                        || types.isSubtype(ele.asType(), serviceType)) {
                    pre += "target.getIntent().";
                    pre = buildExtraGetter(targetName, pre, type, true);
                } else if ((fragmentType != null && types.isSubtype(ele.asType(), fragmentType))
                        || (supportFragmentType != null && types.isSubtype(ele.asType(), supportFragmentType))) {
                    pre += "target.getArguments().";
                    pre = buildExtraGetter(targetName, pre, type, false);
                } else {
                    throw new RuntimeException(
                            "un support router type " + TypeConstants.fromMirror(ele.asType())
                                    + " !");
                }
                // Inject.value() fills the single $S, so it becomes the extra's key.
                builder.ⁱ(pre, overrideKey);
            }

            TypeSpec moduleClass =
                    TypeSpec.ᐝ(ele.getSimpleName().toString() + "$$RouterInject")
                            .ʳ(ClassNames.fromClass(Injector.class))
                            .ﹶ(Modifier.PUBLIC)
                            .ᵢ(builder.ʳ())
                            .ᐠ();

            // A failed write is printed and the loop moves on to the next class.
            try {
                JavaFile.ˊ("com.ixtefen.airpay.base.router.inject", moduleClass)
                        .ˈ()
                        .ʽ(processingEnv.getFiler());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    public final Map<String, List<String>> collectInjectKeys(Set<? extends Element> elements)
    {
        // Uses the same path rule as collectRoutes. The list holds Inject values in declaration
        // order, and a class without Inject members still maps to an empty list, which gives a
        // nested class with only ROUTER_PATH.
        Map<String, List<String>> routes = new HashMap<>();

        for (Element element : elements) {
            if (element.getKind() == ElementKind.CLASS) {
                TypeElement cls = (TypeElement) element;
                Route route = cls.getAnnotation(Route.class);
                String path = StringUtils.isEmpty(route.path()) ? route.value() : route.path();
                List<? extends Element> subElements = cls.getEnclosedElements();
                List<String> keys = new ArrayList<>();
                if (subElements != null && subElements.size() > 0) {
                    for (Element sub : subElements) {
                        Inject inject = sub.getAnnotation(Inject.class);
                        if (inject != null) {
                            keys.add(inject.value());
                        }
                    }
                }
                routes.put(path, keys);
            }
        }
        return routes;
    }

    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv)
    {

        // Only Route elements are looked up, so a round without them returns false and generates
        // nothing, even for Inject members.
        Set<? extends Element> bindings = roundEnv.getElementsAnnotatedWith(Route.class);
        if (bindings.isEmpty()) {
            return false;
        }

        // Refreshed every round, before the collect and generate calls that read them.
        elements = processingEnv.getElementUtils();
        types = processingEnv.getTypeUtils();
        typeHelper = new TypeHelper(types, elements);

        Map<String, List<String>> collectInjectKeys = collectInjectKeys(bindings);
        Map<String, String> collectRoutes = collectRoutes(bindings);
        Map<TypeElement, List<Element>> collectInjectFields = collectInjectFields(bindings);
        generateRouterMap(collectRoutes);
        generateRouterFieldConstants(collectInjectKeys);
        generateInjectors(collectInjectFields);

        // Returning true claims Route and Inject, so later processors are not asked to handle
        // them.
        return true;
    }

    public final void generateRouterMap(Map<String, String> routes)
    {
        // Map<String, Class>, shared by the generated field and the method parameter.
        GenericTypeFactory generic = GenericTypeFactory
                .create(ClassNames.fromClass(Map.class), ClassNames.fromClass(String.class),
                        ClassNames.fromClass(Class.class));

        // 字段
        FieldSpec field = FieldSpec.ˊ(generic, "mActivityRoutes")
                .ˍ("new $T<>()", ClassNames.fromClass(HashMap.class))
                .ˈ(Modifier.PRIVATE)
                .ˉ();

        // 参数
        ParameterSpec params = ParameterSpec.ˊ(generic, "mActivityRoutes")
                .ι();

        // 方法
        MethodSpec.Builder method = MethodSpec.ʻ("loadPathClassInfo")
                .ۥ(params.ˏ)
                .ˑ(Override.class) // 重写父类方法
                .ٴ(Modifier.PUBLIC);
        // 写入循环
        for (Map.Entry<String, String> item : routes.entrySet()) {
            String clsName = item.getValue();
            // Splits the qualified name at its last dot for the $T class literal:
            // "a.b.HomeActivity" gives package "a.b" and name "HomeActivity"; a name with no dot
            // makes substring(0, -1) throw.
            int loc = clsName.lastIndexOf(".");
            int length = clsName.length();
            String pkgName = clsName.substring(0, loc);
            String cName = clsName.substring(loc + 1, length);
            method.ⁱ("mActivityRoutes.put($S, $T.class)", item.getKey(),
                    ClassNames.of(pkgName, cName));
        }
        method.ⁱ("return mActivityRoutes");

        // Named moduleName + "RouterMap", or plain "RouterMap" when the option was absent.
        TypeSpec.Builder moduleClass =
                TypeSpec.ᐝ((moduleName == null ? "" : moduleName) + "RouterMap")
                        .ﹶ(Modifier.PUBLIC) // 类修饰符：public
                        .ʴ(ClassRegistry3.class) // 实现路由表接口
                        .י(field) // 添加field
                        .ᵢ(method.ʳ()); // 添加方法

        for (Map.Entry<String, String> entry : routes.entrySet()) {
            String key = entry.getKey();
            // 以路由路径生成常量字段
            String routePath = StringUtils.toUpperSnakeCase(key);
            // A Throwable for one constant is printed and that constant is skipped; the others are
            // still added.
            try {
                moduleClass.י(FieldSpec.ˋ(String.class, routePath).ˍ("$S", key)
                        .ˈ(Modifier.PUBLIC, Modifier.FINAL, Modifier.STATIC).ˉ());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        TypeSpec spec = moduleClass.ᐠ();
        // A failed write is printed, and process still continues with the constants and injectors.
        try {
            JavaFile.ˊ("com.ixtefen.airpay.base.router.mapping", spec).ˈ()
                    .ʽ(processingEnv.getFiler());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Declares the newest source version the running compiler knows, so no source-version warning
    // is issued for this processor.
    public SourceVersion getSupportedSourceVersion()
    {
        return SourceVersion.latestSupported();
    }
}
