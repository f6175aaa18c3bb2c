package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class ServiceModel implements Serializable {
}
