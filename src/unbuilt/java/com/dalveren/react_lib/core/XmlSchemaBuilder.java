/*
 * Fluent schema-building interface in which each setter returns the builder so calls can be
 * chained. Getters expose the schema and import elements, and ConfigAnnotation or
 * BuilderAnnotation marks every member.
 */
package com.dalveren.react_lib.core;

@ConfigAnnotation("schema")
public interface XmlSchemaBuilder extends ElementAttributes, BaseOptions
{

    @ConfigAnnotation()
    OptionsResult getSchemaElement();


    @BuilderAnnotation
    XmlSchemaBuilder setName( String value );


    @BuilderAnnotation
    XmlSchemaBuilder setType( String value );


    /**
     * Only this setter gives its annotation an ns value, the XML namespace URI.
     */
    @BuilderAnnotation( ns = "http://www.w3.org/XML/1998/namespace" )
    XmlSchemaBuilder setNamespace( String value );


    @BuilderAnnotation
    XmlSchemaBuilder setNames( String[] value );


    @BuilderAnnotation
    XmlSchemaBuilder setValues( String[] value );


    @BuilderAnnotation
    XmlSchemaBuilder setValue( String value );


    @BuilderAnnotation
    XmlSchemaBuilder setDescription( String value );


    @BuilderAnnotation
    XmlSchemaBuilder setTitle( String value );


    @BuilderAnnotation
    XmlSchemaBuilder setPrefix( String value );

    @BuilderAnnotation
    XmlSchemaBuilder setAlias( String value );

	@ConfigAnnotation( "import" )
	ImportBuilder getImportElement();

}
