package com.zenretor.bhbodycompositionbia270;

/**
 * Inputs and results live in public fields of one object. getBodyComposition takes no arguments,
 * so its inputs must be set on this instance before it is called. No field is synchronized, so
 * sharing an instance across threads needs outside locking.
 */
public class BhBodyComposition {
    /**
     * These are the subject inputs. bhSex is a plain int, not a BhSex value.
     */
    public float bhWeightKg;
    public float bhHeightCm;
    public int bhAge;
    public int bhSex;

    /**
     * Every impedance group lists its five segments in the same order: trunk, left arm, right arm,
     * left leg, right leg.
     */
    public long bhZ20KhzTrunkEnCode;
    public long bhZ20KhzLeftArmEnCode;
    public long bhZ20KhzRightArmEnCode;
    public long bhZ20KhzLeftLegEnCode;
    public long bhZ20KhzRightLegEnCode;

    public long bhZ100KhzTrunkEnCode;
    public long bhZ100KhzLeftArmEnCode;
    public long bhZ100KhzRightArmEnCode;
    public long bhZ100KhzLeftLegEnCode;
    public long bhZ100KhzRightLegEnCode;

    /**
     * The DeCode values are float, while the EnCode values above are long.
     */
    public float bhZ20KhzTrunkDeCode;
    public float bhZ20KhzLeftArmDeCode;
    public float bhZ20KhzRightArmDeCode;
    public float bhZ20KhzLeftLegDeCode;
    public float bhZ20KhzRightLegDeCode;

    public float bhZ100KhzTrunkDeCode;
    public float bhZ100KhzLeftArmDeCode;
    public float bhZ100KhzRightArmDeCode;
    public float bhZ100KhzLeftLegDeCode;
    public float bhZ100KhzRightLegDeCode;

    /**
     * These are the result fields. bhBMR and bhVFAL are int, while their ListMin and ListMax
     * bounds below are float.
     */
    public float bhBMI;                 //Body Mass Index
    public float bhObesity;             //Obesity
    public int bhBodyScore;             //Body Score
    public int bhBodyType;              //Body type
    public float bhBodyFatRate;         //Body Fat Rate
    public float bhBodyFatSubCutRate;   //Subcutaneous fat percentage
    public float bhBodyFatSubCutKg;     //Subcutaneous fat mass
    public int bhBodyAge;               //Body Age
    public float bhWHR;                 //Waist-to-Hip Ratio
    public int bhBMR;                   //Basal Metabolic Rate
    public float bhIdealWeightKg;       //Ideal Weight
    public float bhWeightKgCon;         //Weight Control
    public float bhMuscleRate;          //Muscle rate
    public float bhWaterKg;             //Body water
    public int bhVFAL;                  //Visceral Fat Area Level
    public float bhBodyFatKgCon;        //Fat Control
    public int bhDCI;                   //Daily Calorie Intake

    public float bhBodyFatKg;           //All-body fat mass
    public float bhBodyFatFreeMassKg;   //Fat-free weight
    public float bhWaterICWKg;          //Intracellular water
    public float bhWaterECWKg;          //Extracellular water
    public float bhMuscleKgCon;         //Muscle mass control
    public float bhBoneKg;              //Bone weight
    public float bhProteinKg;           //Protein weight
    public float bhMineralKg;           //Mineral mass
    public float bhCellMassKg;          //Cell mass
    public float bhMuscleKg;            //Muscle weight
    public float bhSkeletalMuscleKg;    //Skeletal muscle

    public float bhMuscleKgLeftArm;     //Muscle weight - left arm
    public float bhMuscleKgRightArm;    //Muscle weight - right arm
    public float bhMuscleKgTrunk;       //Muscle weight - trunk
    public float bhMuscleKgLeftLeg;     //Muscle weight - left leg
    public float bhMuscleKgRightLeg ;   //Muscle weight - right leg
    public float bhBodyFatKgLeftArm;    //Body Fat Weight - Left Arm
    public float bhBodyFatKgRightArm;   //Body Fat weight - right arm
    public float bhBodyFatKgTrunk;      //Body Fat weight - trunk
    public float bhBodyFatKgLeftLeg;    //Body Fat weight - left leg
    public float bhBodyFatKgRightLeg;   //Body Fat weight - right leg
    public float bhBodyFatRateLeftArm;  //Body Fat rate - left arm
    public float bhBodyFatRateRightArm; //Body Fat rate - right arm
    public float bhBodyFatRateTrunk;    //Body Fat rate - trunk
    public float bhBodyFatRateLeftLeg;  //Body Fat rate - left leg
    public float bhBodyFatRateRightLeg; //Body Fat rate - right leg

    /**
     * Each quantity has a ListMin and a ListMax field, so keep the two matched when adding or
     * renaming one.
     */
    public float bhWeightKgListMin;             //Good weight
    public float bhWeightKgListMax;             //good weight
    public float bhBMIListMin;                  //Good Body Mass Index
    public float bhBMIListMax;                  //Good Body Mass Index
    public float bhObesityListMin;              //Good Obesity Rate
    public float bhObesityListMax;              //Good Obesity Rate
    public float bhWHRListMin;                  //Good Waist to hip ratio
    public float bhWHRListMax;                  //Good Waist to hip ratio
    public float bhSkeletalMuscleKgListMin;     //Good skeletal muscle
    public float bhSkeletalMuscleKgListMax;     //Good skeletal muscle
    public float bhBodyFatKgListMin;            //Good Body Fat Weight
    public float bhBodyFatKgListMax;            //Good Body Fat Weight
    public float bhBodyFatRateListMin;          //Good body fat rate
    public float bhBodyFatRateListMax;          //Good body fat rate
    public float bhBodyFatSubCutRateListMin;    //Good Subcutaneous Fat Percentage
    public float bhBodyFatSubCutRateListMax;    //Good Subcutaneous Fat Percentage
    public float bhBMRListMin;                  //Good BMR
    public float bhBMRListMax;                  //Good BMR
    public float bhVFALListMin;                 //Good Visceral Fat Area Level
    public float bhVFALListMax;                 //Good Visceral Fat Area Level
    public float bhBodyFatFreeMassKgListMin;    //Good body fat free weight
    public float bhBodyFatFreeMassKgListMax;    //Good body fat free weight
    public float bhWaterKgListMin;              //Good body water
    public float bhWaterKgListMax;              //Good body water
    public float bhMuscleKgListMin;             //Good muscle content
    public float bhMuscleKgListMax;             //Good muscle content
    public float bhWaterICWKgListMin;           //Good intracellular water
    public float bhWaterICWKgListMax;           //Good intracellular water
    public float bhWaterECWKgListMin;           //Good extracellular water
    public float bhWaterECWKgListMax;           //Good extracellular water
    public float bhBoneKgListMin;               //Good bone weight
    public float bhBoneKgListMax;               //Good bone weight
    public float bhProteinKgListMin;            //Good protein content
    public float bhProteinKgListMax;            //Good protein content
    public float bhMineralKgListMin;            //Good mineral mass
    public float bhMineralKgListMax;            //Good mineral mass
    public float bhCellMassKgListMin;           //Good cell mass
    public float bhCellMassKgListMax;           //Good cell mass

    public int bhWalking;               //Walking
    public int bhRopeJumping;           //Rope skipping
    public int bhRacketBall;            //Racquetball
    public int bhBicycle;               //Cycling
    public int bhAerobic;               //Aerobics
    public int bhGateBall;              //Gate ball
    public int bhOrientalFencing;       //Oriental fencing
    public int bhSquash;                //Squash
    public int bhTableTennis;           //Table Tennis
    public int bhMountainClimbing;      //Mountain climbing
    public int bhBadminton;             //Badminton
    public int bhBasketball;            //Basketball
    public int bhFootball;              //Football
    public int bhSwim;                  //Swimming
    public int bhGolf;                  //Golf
    public int bhTaekwondo;             //Taekwondo
    public int bhTennis;                //Tennis
    public int bhJogging;               //Jogging

    /**
     * Unless the library registers these methods itself, JNI binds them by a name built from the
     * package, class and method. Renaming any of these can then break the link at call time.
     */
    public native int getBodyComposition();
    public native String getSDKVersion();

    static {
        // This runs once at class initialization and loads libbhBodyCompositionBody220.so on
        // Android. If the library is missing, UnsatisfiedLinkError is thrown and later uses of the
        // class fail.
        System.loadLibrary("bhBodyCompositionBody220");
    };
}
