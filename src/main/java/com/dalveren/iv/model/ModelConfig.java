package com.dalveren.iv.model;

import java.util.List;

/** A downloaded config: per feature, the models (name, md5) it needs. */
public class ModelConfig {
    private AndroidResponse response;

    public AndroidResponse getResponse() {
        return response;
    }

    public static class AndroidResponse {
        private List<FeatureAndModel> featureAndModel;

        public List<FeatureAndModel> getFeatureAndModel() {
            return featureAndModel;
        }

        public static class FeatureAndModel {
            private String feature;
            private List<Model> model;

            public List<Model> getModel() {
                return model;
            }
        }

        public static class Model {
            private String name;
            private String md5;

            public String getName() {
                return name;
            }

            public String getMd5() {
                return md5;
            }
        }
    }
}
