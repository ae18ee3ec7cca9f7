package unnamed;

import com.zerog.registry.FeatureDescriptor;

import java.util.Enumeration;

/**
 * The features of the registered products and the files of each feature.
 */
public class FeatureRegistry {

    public Enumeration getFeatures(ProductDescriptor product) {
        return product.getFeatures().elements();
    }

    public Enumeration getFeatureFiles(FeatureDescriptor feature) {
        return feature.getFiles().elements();
    }
}
