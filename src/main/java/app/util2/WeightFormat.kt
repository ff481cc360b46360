package app.util2

/**
 * The screens format weights and heights through WeightFormat; it is UnitFormatter.
 */
typealias WeightFormat = UnitFormatter
